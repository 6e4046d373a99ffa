// Stand-in for Google Mobile Ads' NativeAd (no registry serves the ads SDK here), under the short
// names the code calls it by. The loader hands out one plain placeholder ad: headline, body, call
// to action, icon, advertiser and media; no price, store or star rating.
package m5;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public class a_2 {
    private final String headline, body, callToAction, advertiser;
    private final Image icon;
    private final MediaContent mediaContent = new MediaContent();

    a_2(String headline, String body, String callToAction, String advertiser, Image icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
        this.icon = icon;
    }

    public static a_2 placeholder() {
        return new a_2("Ad", "A placeholder advertisement.", "Open", "Advertiser",
                new Image(new ColorDrawable(Color.rgb(0x42, 0x85, 0xF4))));
    }

    /** getAdvertiser. */
    public String a() { return advertiser; }
    /** getBody. */
    public String b() { return body; }
    /** getCallToAction. */
    public String c() { return callToAction; }
    /** getHeadline. */
    public String d() { return headline; }
    /** getIcon. */
    public Image e() { return icon; }
    /** getMediaContent. */
    public MediaContent f() { return mediaContent; }
    /** getPrice. */
    public String g() { return null; }
    /** getStarRating. */
    public Double i() { return null; }
    /** getStore. */
    public String j() { return null; }

    /** NativeAd.Image. */
    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        /** getDrawable. */
        public Drawable a() { return drawable; }
    }

    /** NativeAd.OnNativeAdLoadedListener. */
    public interface c_2 {
        void a(a_2 nativeAd);
    }
}
