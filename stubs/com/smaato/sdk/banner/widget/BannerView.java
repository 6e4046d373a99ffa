// Stand-in for the Smaato SDK's BannerView (no registry serves it here): a plain placeholder, a
// coloured box with the word "Ad", that reports itself loaded to its event listener.
package com.smaato.sdk.banner.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.smaato.sdk.banner.ad.BannerAdSize;

public class BannerView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private EventListener eventListener;
    private boolean destroyed;

    public BannerView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0xF4, 0x84, 0x20));
    }

    /** Loads the placeholder; the listener hears of it on the main thread, as with the real SDK. */
    public void loadAd(String adSpaceId, BannerAdSize bannerAdSize) {
        // The ad space id is ignored and a load never fails, so onAdFailedToLoad, onAdClicked and
        // onAdTTLExpired are never called; the real view requests an ad for that space.
        destroyed = false;
        setMinimumHeight((int) (bannerAdSize.height * getResources().getDisplayMetrics().density));
        handler.post(() -> {
            if (!destroyed && eventListener != null) {
                eventListener.onAdLoaded(this);
                eventListener.onAdImpression(this);
            }
        });
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    public interface EventListener {
        void onAdLoaded(BannerView bannerView);

        void onAdFailedToLoad(BannerView bannerView, BannerError bannerError);

        void onAdImpression(BannerView bannerView);

        void onAdClicked(BannerView bannerView);

        void onAdTTLExpired(BannerView bannerView);
    }
}
