// Stand-in for AdMob's ad request (Google Mobile Ads, which no registry here serves).
package unnamed;

public class AdRequest {

    public static class Builder {
        /**
         * This stub's builder has no setters, unlike AdMob's, which offers setContentUrl.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
