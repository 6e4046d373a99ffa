/*
 * Shows saved history items in a list with text-to-speech, plus a banner ad. onCreate creates the
 * TextToSpeech engine and hands it, or null, to a HistoryAdapter built over the items list. It
 * then calls loadHistory on the adapter, binds it to the list and calls loadAds. onDestroy shuts
 * the engine down.
 */
package com.GalvoTia.translator.ui;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.GalvoTia.translator.R;
import com.google.android.gms.ads.AdView;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;

import java.util.ArrayList;
import java.util.Locale;

import config.Prefs;

import app.adapter.HistoryAdapter;
import app.resources.AppUtils;
import app.translator.HistoryItem;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class PreviousActivity extends AppCompatActivity {
  /**
   * Passed to HistoryAdapter; this activity adds nothing to it itself.
   */
  public ArrayList<HistoryItem> items = new ArrayList<>();
  /**
   * True once the TextToSpeech constructor returns without throwing, before the engine reports its
   * init status. It does not mean the engine is ready to speak.
   */
  public Boolean ttsReady = false;
  public TextToSpeech tts;
  public BannerView smaatoBanner;
  public AdView adView;
  public LinearLayout adContainer;
  public Context context;
  public ListView listView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = this;
    setContentView(R.layout.activity_previous);
    Button closeButton = findViewById(R.id.close);
    Prefs.init(getApplicationContext());
    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    try {
      // Initialization finishes later on this callback. The language is set only when status is
      // not ERROR, and a failed init still leaves ttsReady true.
      tts = new TextToSpeech(context.getApplicationContext(), status -> {
        if (status != TextToSpeech.ERROR) {
          tts.setLanguage(new Locale("en", "USA"));
        }
      });
      ttsReady = true;
    } catch (Exception ex) {
      ttsReady = false;
    }
    listView = findViewById(R.id.listview);
    // The adapter gets null instead of the engine when the constructor threw.
    HistoryAdapter adapter = new HistoryAdapter(context, items, this, ttsReady ? tts : null);
    adapter.loadHistory();
    listView.setAdapter(adapter);
    adContainer = findViewById(R.id.adView);
    loadAds();
  }

  @Override
  protected void onDestroy() {
    // shutdown releases the engine; tts is null here only if its constructor threw.
    if (tts != null) {
      tts.shutdown();
    }
    super.onDestroy();
  }

  /**
   * Converts the screen width to dp for the adaptive banner; for example, 1440 px at density 3.5
   * gives 411 dp (411.4 truncated).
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
   * Adds at most one banner to adContainer. It adds nothing for premium users, when
   * FORCEADSREMOVAL is true or when ENABLEADS is false. With ADMOB true, the ADMOB_TYPE preference
   * chooses Smaato or AdMob, and any other value adds nothing. With ADMOB false, existing banners
   * are hidden and destroyed.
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
      // A child means a banner is already shown, so repeated calls add no second one.
      if (adContainer.getChildCount() > 0) {
        return;
      }
      switch (Prefs.getString("ADMOB_TYPE", "admob")) {
        case "smaato":
          smaatoBanner = new BannerView(context);
          smaatoBanner.loadAd(getString(R.string.smaato_ads), BannerAdSize.XX_LARGE_320x50);
          // The listener reacts to no event.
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
          // The AdMob view is added before the load request and made visible in onAdLoaded.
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
