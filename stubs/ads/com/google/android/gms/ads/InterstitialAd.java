// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here. It serves no ads.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad. Every load fails with no fill, reported later on the main thread to the
 * listener set by then, so there is never an ad to show.
 */
public class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        request.failLater(() -> adListener);
    }

    public void show() {
    }
}
