// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): not the real SDK, no ads are served.
package com.facebook.ads;

/** Banner sizes by their height in dp. */
public enum AdSize {
    BANNER_HEIGHT_50(50),
    BANNER_HEIGHT_90(90);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
