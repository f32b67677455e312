// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): not the real SDK, no ads are served.
package com.facebook.ads;

import android.content.Context;

/** Loaded once loadAd() is called; show() uses the ad up. */
public class InterstitialAd {

    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
