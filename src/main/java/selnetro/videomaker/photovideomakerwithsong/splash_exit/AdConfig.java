/*
 * Holds the ad switch and the two interstitial ad ids as plain fields. Only the AdMob switch has a
 * setter; the ids keep their initial values.
 */
package selnetro.videomaker.photovideomakerwithsong.splash_exit;

/**
 * The ad settings that the maker's server would send. No such server is here, so these fixed
 * defaults stand: AdMob on, no ad ids.
 */
public class AdConfig {
    private int isAdmobEnable = 1;
    private String adMobInter = "";
    private String fbInter = "";

    public int getIsAdmobEnable() {
        return isAdmobEnable;
    }

    public void setIsAdmobEnable(int isAdmobEnable) {
        this.isAdmobEnable = isAdmobEnable;
    }

    public String getAdMobInter() {
        return adMobInter;
    }

    public String getFbInter() {
        return fbInter;
    }
}
