// Stand-in for AdMob's interstitial (Google Mobile Ads, which no registry here serves). There is no
// ad service here: it never loads, and show() does nothing.
package unnamed;

import android.content.Context;

public class AdMobInterstitial {
    /** AdMob's "no fill" error code. */
    private static final int ERROR_NO_FILL = 3;
    private AdMobListener listener;

    public AdMobInterstitial(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdMobListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Fails synchronously, ad unit ID or not; AdMob loads asynchronously and needs one set first.
     */
    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdFailedToLoad(ERROR_NO_FILL);
        }
    }

    public void show() {
    }
}
