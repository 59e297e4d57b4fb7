// Stand-in for the AdMob banner helper (Google Mobile Ads, which no registry here serves). There is
// no ad service here, so the banner's container stays empty.
package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdHelper {
    public static void loadBanner(Activity activity, FrameLayout container) {
    }
}
