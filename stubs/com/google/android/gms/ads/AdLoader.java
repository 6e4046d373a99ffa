// Stand-in for Google Mobile Ads' AdLoader (no registry serves the ads SDK here). A load hands the
// native-ad listener one plain placeholder ad on the main thread, as the real loader does.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (builder.nativeAdListener != null) {
                builder.nativeAdListener.onNativeAdLoaded(NativeAd.placeholder());
            }
            if (builder.adListener != null) {
                builder.adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        NativeAd.OnNativeAdLoadedListener nativeAdListener;
        AdListener adListener;

        /**
         * The context and ad unit id are ignored in this stub.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        /**
         * The options are dropped. The SDK applies them to the loaded native ad.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
