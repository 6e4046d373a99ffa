// Stand-in for the Smaato SDK's BannerAdSize (no registry serves it here): the banner sizes called.
package com.smaato.sdk.banner.ad;

public enum BannerAdSize {
    XX_LARGE_320x50(320, 50);

    public final int width;
    public final int height;

    BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
