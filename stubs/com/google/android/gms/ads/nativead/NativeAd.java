// Stand-in for Google Mobile Ads' NativeAd (no registry serves the ads SDK here). The loader hands
// out one plain placeholder ad: headline, body, call to action, icon, advertiser and media; no
// price, store or star rating.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    private final String headline, body, callToAction, advertiser;
    private final Image icon;
    private final MediaContent mediaContent = new MediaContent();

    NativeAd(String headline, String body, String callToAction, String advertiser, Image icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
        this.icon = icon;
    }

    public static NativeAd placeholder() {
        return new NativeAd("Ad", "A placeholder advertisement.", "Open", "Advertiser",
                new Image(new ColorDrawable(Color.rgb(0x42, 0x85, 0xF4))));
    }

    public String getAdvertiser() { return advertiser; }
    public String getBody() { return body; }
    public String getCallToAction() { return callToAction; }
    public String getHeadline() { return headline; }
    public Image getIcon() { return icon; }
    public MediaContent getMediaContent() { return mediaContent; }
    public String getPrice() { return null; }
    public Double getStarRating() { return null; }
    public String getStore() { return null; }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() { return drawable; }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
