/*
 * Lists other apps from a catalog and shows a banner ad. Despite its name it is an Activity:
 * onCreate sets context, loads the catalog, binds an adapter when apps exist, wires the close
 * button and calls loadAds. loadCatalog prefers web.enc in the app files folder and falls back to
 * the bundled asset named by R.string.localfile. The context field is set in onCreate and onResume
 * and cleared in onPause, and both loadCatalog and loadAds read it.
 */
package com.GalvoTia.translator.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.GalvoTia.defaults.designelements.LollipopFixedWebView;
import com.GalvoTia.translator.R;
import com.google.android.gms.ads.AdView;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import config.AppConfig;
import config.Prefs;

import app.adapter.OtherAppsAdapter;
import util.AppCatalog;
import app.resources.AppUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class OtherApplicationsFragment extends Activity {
  public BannerView smaatoBanner;
  public AdView adView;
  public LinearLayout adContainer;
  public Context context;
  public Button closeButton;

  /**
   * Screen width in dp for the adaptive banner; for example, 720 px at density 2.0 gives 360 dp.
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

  // Start of app catalog
  public AppCatalog catalog = new AppCatalog();

  /**
   * Refills the shared catalog field. It falls back to the asset when web.enc is missing, when
   * load returns false, or when opening or reading the file throws. reset runs before each load,
   * so whatever a failed first load left behind is cleared before the asset is read. A failure
   * while loading the asset is ignored, leaving whatever the catalog then holds.
   */
  public final void loadCatalog() {
    // Needs AppConfig.context for the files folder and assets, and the context field for the asset
    // name.
    File webFile = new File(AppConfig.context.getFilesDir() + "/web.enc");
    if (webFile.exists()) {
      try {
        InputStream fis = new FileInputStream(webFile);
        catalog.reset();
        if (!catalog.load(fis)) {
          fis = AppConfig.context.getAssets().open(context.getString(R.string.localfile));
          catalog.reset();
          catalog.load(fis);
        }
      } catch (Exception ex) {
        try {
          InputStream fis = AppConfig.context.getAssets().open(context.getString(R.string.localfile));
          catalog.reset();
          catalog.load(fis);
        } catch (Exception ex2) {
        }
      }
    } else {
      try {
        InputStream fis = AppConfig.context.getAssets().open(context.getString(R.string.localfile));
        catalog.reset();
        catalog.load(fis);
      } catch (Exception ex) {
      }
    }
  }
  // End of app catalog

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = this;
    setContentView(R.layout.fragment_others);

    Prefs.init(getApplicationContext());
    // This WebView is never added to the layout; its resumeTimers call resumes WebView timers for
    // the whole process.
    LollipopFixedWebView webview = new LollipopFixedWebView(this);
    webview.resumeTimers();

    ListView listView = findViewById(R.id.custom_list_view);

    loadCatalog();
    // With an empty catalog no adapter is set and the list stays empty. Item clicks do nothing.
    if (catalog.apps.size() > 0) {
      OtherAppsAdapter adapter = new OtherAppsAdapter(catalog.apps, context);
      listView.setAdapter(adapter);
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
      });
    }

    closeButton = findViewById(R.id.closeButton);
    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    adContainer = findViewById(R.id.adView);

    loadAds();
  }

  @Override
  public void onResume() {
    super.onResume();
    // context is non-null only between onCreate or onResume and the next onPause; anything reading
    // it after onPause gets null.
    context = this;
  }

  @Override
  public void onPause() {
    super.onPause();
    context = null;
  }

  /**
   * Adds one banner unless the user is premium, ads are force-removed or ENABLEADS is false.
   * ADMOB_TYPE picks Smaato or AdMob, and other values add nothing. With ADMOB false, existing
   * banners are hidden and destroyed.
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
      // adContainer must exist in the layout. A child means a banner is already there, so no
      // second one is added.
      if (adContainer.getChildCount() > 0) {
        return;
      }
      switch (Prefs.getString("ADMOB_TYPE", "admob")) {
        case "smaato":
          smaatoBanner = new BannerView(context);
          smaatoBanner.loadAd(getString(R.string.smaato_ads), BannerAdSize.XX_LARGE_320x50);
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
          adContainer.addView(adView);
          // The AdMob view is added before loading and is made visible in onAdLoaded.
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
}
