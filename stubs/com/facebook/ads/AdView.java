// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): not the real SDK, no ads are served.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty banner as high as its AdSize. */
public class AdView extends View {

    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    public void loadAd() {
    }

    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), Math.round(adSize.height * density));
    }
}
