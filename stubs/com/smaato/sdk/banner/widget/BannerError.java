// Stand-in for the Smaato SDK's BannerError (no registry serves it here).
package com.smaato.sdk.banner.widget;

public enum BannerError {
    NO_AD_AVAILABLE
}
