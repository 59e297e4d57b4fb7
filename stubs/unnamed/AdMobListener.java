// Stand-in for AdMob's ad listener (Google Mobile Ads, which no registry here serves).
package unnamed;

public abstract class AdMobListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
