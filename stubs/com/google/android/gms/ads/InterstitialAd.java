// Stand-in for Google Mobile Ads (com.google.android.gms.ads): not the real SDK, no ads are served.
package com.google.android.gms.ads;

import android.content.Context;

/** Loaded once loadAd() is called; show() acts as if the ad were shown and closed at once. */
public class InterstitialAd {

    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
