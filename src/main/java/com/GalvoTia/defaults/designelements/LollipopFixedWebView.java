/*
 * A WebView whose every constructor passes its context through fixContext first. On API levels 21
 * and 22, fixContext swaps in a context built from a newly constructed Configuration; on other
 * levels it returns the context unchanged.
 */
package com.GalvoTia.defaults.designelements;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(fixContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(fixContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(fixContext(context), attrs, defStyleAttr);
    }

    /**
     * Static so each constructor can call it inside the super(...) argument, before the instance
     * exists. Any API level other than the two Lollipop codes takes the early return.
     */
    public static Context fixContext(Context context) {
        // On Android 5.x (Lollipop) the WebView is built on a context with a fresh Configuration

        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            return context;
        }

        return context.createConfigurationContext(new Configuration());
    }
}
