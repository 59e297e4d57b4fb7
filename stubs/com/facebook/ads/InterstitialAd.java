// Stand-in for Facebook's Audience Network SDK, which no registry here serves. There is no ad
// service here, so every load ends in onError and nothing is ever shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            // onError fires at once, inside loadAd; the SDK reports its result later,
            // asynchronously.
            listener.onError(this, new AdError("No ad service is here"));
        }
    }

    public void show() {
    }
}
