// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here. It serves no ads.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

/**
 * A request for an ad. The stand-in keeps nothing of it.
 */
public class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";
    public static final int ERROR_CODE_NO_FILL = 3;

    /**
     * Serves no ad: reports no fill later on the main thread, to the listener set by then.
     */
    void failLater(Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener.get() != null) {
                listener.get().onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
