package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The default item animations, under the name the editor's tabs use.
 */
public class ItemAnimator extends DefaultItemAnimator {
}
