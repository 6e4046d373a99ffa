// Stand-in for Google Mobile Ads' LoadAdError (no registry serves the ads SDK here).
package com.google.android.gms.ads;

public class LoadAdError {
    /**
     * A public field, while the real LoadAdError gives its message, code and domain through
     * getters.
     */
    public final String message;

    public LoadAdError(String message) {
        this.message = message;
    }
}
