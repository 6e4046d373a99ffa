// Stand-in for Google Mobile Ads' AdLoader (no registry serves the ads SDK here), under the short
// names the code calls it by. A load hands the native-ad listener one plain placeholder ad on the
// main thread, as the real loader does.
package y4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class e_2 {
    private final a_2 builder;

    e_2(a_2 builder) {
        this.builder = builder;
    }

    /** loadAd. */
    public void a(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (builder.nativeAdListener != null) {
                builder.nativeAdListener.a(m5.a_2.placeholder());
            }
            if (builder.adListener != null) {
                builder.adListener.onAdLoaded();
            }
        });
    }

    /** AdLoader.Builder. */
    public static class a_2 {
        m5.a_2.c_2 nativeAdListener;
        AdListener adListener;

        public a_2(Context context, String adUnitId) {
        }

        /** forNativeAd. */
        public a_2 c(m5.a_2.c_2 listener) {
            nativeAdListener = listener;
            return this;
        }

        /** withNativeAdOptions. */
        public a_2 g(m5.b_2 options) {
            return this;
        }

        /** withAdListener. */
        public a_2 e(AdListener listener) {
            adListener = listener;
            return this;
        }

        /** build. */
        public e_2 a() {
            return new e_2(this);
        }
    }
}
