// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here. It serves no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A banner that layouts can hold. Every load fails with no fill, reported later on the main
 * thread to the listener set by then.
 */
public class AdView extends View {

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        request.failLater(() -> adListener);
    }
}
