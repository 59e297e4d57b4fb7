/*
 * A callback for a tapped item, given the view and its item; adapters pass an album, an image path
 * or null.
 */
package unnamed;

import android.view.View;

public interface ItemClickListener<T> {
    void onItemClick(View view, T item);
}
