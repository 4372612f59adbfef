// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here. It serves no ads.
package com.google.android.gms.ads;

/**
 * A request for an ad. The stand-in keeps nothing of it.
 */
public class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
