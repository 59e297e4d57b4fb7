package unnamed;

import android.app.Fragment;

/**
 * The base of the preview editor's tabs.
 */
public class BaseFragment extends Fragment {
}
