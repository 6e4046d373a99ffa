// Stand-in for Google Mobile Ads' banner AdView (no registry serves the ads SDK here): a plain
// placeholder, a coloured box with the word "Ad", that reports itself loaded to its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private String adUnitId;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x42, 0x85, 0xF4));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        // Only the minimum height is set, converted from dp to pixels (50 dp at density 2 gives
        // 100 px). The width is ignored.
        setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads the placeholder; the listener hears of it on the main thread, as with the real SDK. */
    public void loadAd(AdRequest adRequest) {
        destroyed = false;
        handler.post(() -> {
            if (!destroyed && adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    /** Pauses the banner. */
    public void pause() {
    }

    /** Resumes the banner. */
    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
