// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here. It serves no ads.
package com.google.android.gms.ads;

/**
 * Callbacks of an ad; each does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
