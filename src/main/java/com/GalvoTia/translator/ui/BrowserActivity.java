/*
 * Shows a page in a WebView that can run a list of JavaScript snippets, plus a banner ad. onCreate
 * reads the title, URL and scripts from the intent, configures the WebView, loads the URL and
 * calls loadAds. After each page finishes, the scripts run in order. Page dialogs are cancelled
 * and a progress bar tracks loading. Back opens a bottom menu whose close item destroys the
 * WebView and finishes the activity.
 */
package com.GalvoTia.translator.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.GalvoTia.defaults.designelements.LollipopFixedWebView;
import com.GalvoTia.translator.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;

import menus.BottomMenu;

import config.Prefs;

import app.resources.AppUtils;

public class BrowserActivity extends AppCompatActivity {
  public String pageTitle;
  public String pageUrl;
  /**
   * Scripts from the "jsArray" extra. They run after every page finish, so redirects or followed
   * links run them again.
   */
  public String[] jsScripts;
  /**
   * Applied only when the "mobile" preference is true (default true); otherwise the WebView keeps
   * its own user agent.
   */
  public String userAgent = "Mozilla/5.0 (Android 10; Mobile; rv:68.0) Gecko/68.0 Firefox/68.0";
  public BannerView smaatoBanner;
  public AdView adView;
  public LinearLayout adContainer;
  public Context context;
  public LollipopFixedWebView webView;

  /**
   * Converts the screen width from pixels to dp for the adaptive banner. For example, 1080 px at
   * density 2.625 gives 411 dp after truncation.
   */
  public final AdSize computeAdSize() {
    Display display = getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);
    float widthPixels = outMetrics.widthPixels;
    float density = outMetrics.density;

    int adWidth = (int) (widthPixels / density);

    // Get adaptive ad size and return for setting on the ad view.
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
  }

  /**
   * Back never leaves directly; the page closes only through the bottom menu's close item.
   */
  @Override
  public void onBackPressed() {
    showBottomMenu(webView);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.alertwebview_browser);
    context = this;
    // Reads the extras "pagetitle", "pageurl" and "jsArray". When no extras are present, all three
    // stay null.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      pageTitle = extras.getString("pagetitle");
      pageUrl = extras.getString("pageurl");
      jsScripts = extras.getStringArray("jsArray");
    }
    webView = findViewById(R.id.webView);
    // WebView timers are shared across the process, so this resumes any that another screen
    // paused.
    webView.resumeTimers();
    ProgressBar progressBar = findViewById(R.id.pB1);
    adContainer = findViewById(R.id.adView);

    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        if (jsScripts != null) {
          int length = jsScripts.length;
          for (int i = 0; i < length; i++) {
            String jsScript = jsScripts[i];
            // The "javascript:" scheme runs the snippet in the current page.
            view.loadUrl("javascript:" + jsScript);
          }
        }
      }
    });
    // Cancelling every dialog keeps pages from waiting on alert, confirm or prompt. Inside the
    // page, confirm then returns false and prompt returns null.
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        result.cancel();
        return true;
      }

      @Override
      public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        result.cancel();
        return true;
      }

      @Override
      public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
        result.cancel();
        return true;
      }

      public void onProgressChanged(WebView view, int progress) {
        // The bar reappears when a new load reports below 100. At 100 it is hidden and reset to 0,
        // so the next load starts empty.
        if (progress < 100 && progressBar.getVisibility() == ProgressBar.GONE) {
          progressBar.setVisibility(ProgressBar.VISIBLE);
          progressBar.bringToFront();
        }
        progressBar.setProgress(progress);
        if (progress == 100) {
          progressBar.setVisibility(ProgressBar.GONE);
          progressBar.setProgress(0);
        }
      }
    });
    CookieManager.getInstance().setAcceptCookie(true);
    // Third-party cookies are off by default from Android Lollipop, so they are enabled for this
    // WebView.
    CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    EditText hack = findViewById(R.id.keyboardHack);
    hack.setVisibility(View.GONE);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
    webView.getSettings().setSavePassword(true);
    webView.getSettings().setSaveFormData(true);
    // Pages are always fetched from the network, never from the cache.
    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    webView.getSettings().setDomStorageEnabled(true);
    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    webView.getSettings().setMediaPlaybackRequiresUserGesture(true);
    if (Prefs.getBoolean("pictures", true)) {
      webView.getSettings().setLoadsImagesAutomatically(true);
    } else {
      webView.getSettings().setLoadsImagesAutomatically(false);
    }
    if (Prefs.getBoolean("mobile", true)) {
      webView.getSettings().setUserAgentString(userAgent);
    }
    long usageCount = Prefs.getLong("USAGE_COUNT", 0L);
    webView.loadUrl(pageUrl);
    loadAds();
  }

  /**
   * Adds a single banner to adContainer unless the user is premium, ads are force-removed or
   * ENABLEADS is false. With ADMOB true, the ADMOB_TYPE preference picks the Smaato or the AdMob
   * banner. With ADMOB false, any banner already made is hidden and destroyed.
   */
  public void loadAds() {
    if (AppUtils.isPremium()) {
      return;
    }
    if (Prefs.getBoolean("FORCEADSREMOVAL", false)) {
      return;
    }
    if (!Prefs.getBoolean("ENABLEADS", true)) {
      return;
    }
    if (Prefs.getBoolean("ADMOB", true)) {
      if (adContainer != null) {
        // A child means a banner was already added, so repeated calls never stack a second one.
        if (adContainer.getChildCount() > 0) {
          return;
        }
        // Values other than "smaato" and "admob" match no case and add nothing.
        switch (Prefs.getString("ADMOB_TYPE", "admob")) {
          case "smaato":
            smaatoBanner = new BannerView(context);
            smaatoBanner.loadAd(getString(R.string.smaato_ads), BannerAdSize.XX_LARGE_320x50);
            // The listener reacts to no event; the banner stays as added.
            smaatoBanner.setEventListener(new BannerView.EventListener() {
              @Override
              public void onAdLoaded(@NonNull BannerView banner) {

              }

              @Override
              public void onAdFailedToLoad(@NonNull BannerView banner, @NonNull BannerError error) {

              }

              @Override
              public void onAdImpression(@NonNull BannerView banner) {

              }

              @Override
              public void onAdClicked(@NonNull BannerView banner) {

              }

              @Override
              public void onAdTTLExpired(@NonNull BannerView banner) {

              }
            });
            adContainer.addView(smaatoBanner);
            break;
          case "admob":
            adView = new AdView(context);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            AdRequest adRequest =
                new AdRequest.Builder().build();
            AdSize adSize = computeAdSize();
            adView.setAdSize(adSize);
            // The AdMob view is added before loading and becomes visible in onAdLoaded.
            adContainer.addView(adView);
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
              @Override
              public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
              }
            });
            break;
        }
      }
    } else {
      if (adView != null) {
        adView.setVisibility(View.GONE);
        adView.destroy();
      }
      if (smaatoBanner != null) {
        smaatoBanner.setVisibility(View.GONE);
        smaatoBanner.destroy();
      }
    }
  }

  /**
   * Shows a bottom menu built from option_bottom_alert_no_translate. Only action_close acts: it
   * destroys the WebView before finishing the activity. Any other item leaves the page open.
   */
  public void showBottomMenu(WebView webView) {
    new BottomMenu.Builder(this, new BottomMenu.Callback() {
      @Override
      public void onCreateMenu(MenuInflater inflater, Menu menu) {
        inflater.inflate(R.menu.option_bottom_alert_no_translate, menu);
      }

      @Override
      public void onItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_close) {
          webView.destroy();
          finish();
        }
      }
    }).show();
  }
}
