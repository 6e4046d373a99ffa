// Stand-in for Google Mobile Ads' AdListener (no registry serves the ads SDK here): the banner and
// the native-ad loader call onAdLoaded when their placeholder is ready and onAdFailedToLoad on a
// failure.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** An ad was loaded. */
    public void onAdLoaded() {
    }

    /** An ad failed to load. */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
