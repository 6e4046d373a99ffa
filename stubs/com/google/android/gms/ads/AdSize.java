// Stand-in for Google Mobile Ads' AdSize (no registry serves the ads SDK here): a banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /** The standard 320x50 banner. */
    public static final AdSize BANNER = new AdSize(320, 50);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored adaptive banner as wide as the given width in dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The height is fixed at 50 dp. The SDK derives it from the device's screen.
        return new AdSize(width, 50);
    }
}
