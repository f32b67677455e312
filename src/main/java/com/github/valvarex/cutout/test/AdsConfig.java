/*
 * Creates the four Facebook interstitials when the app process starts and loads each one right
 * away. It keeps them in public static fields so that any screen can read and show one without a
 * reference to the Application.
 */
package com.github.valvarex.cutout.test;

import android.app.Application;

import com.facebook.ads.InterstitialAd;

/**
 * The app's Application: creates and loads the four Facebook interstitials that the screens show.
 */
public class AdsConfig extends Application {

    /**
     * These fields are null until onCreate runs. They are shared by the whole process, and showing
     * one in any screen changes what every other reader sees.
     */
    public static InterstitialAd FBINT1;
    public static InterstitialAd FBINT2;
    public static InterstitialAd FBINT3;
    public static InterstitialAd FBINT4;

    @Override
    public void onCreate() {
        super.onCreate();
        FBINT1 = new InterstitialAd(this, getResources().getString(R.string.FB_interstitial1));
        FBINT1.loadAd();
        FBINT2 = new InterstitialAd(this, getResources().getString(R.string.FB_interstitial2));
        FBINT2.loadAd();
        FBINT3 = new InterstitialAd(this, getResources().getString(R.string.FB_interstitial3));
        FBINT3.loadAd();
        FBINT4 = new InterstitialAd(this, getResources().getString(R.string.FB_interstitial4));
        FBINT4.loadAd();
    }
}
