/*
 * Settings screen that shows the stored user id and the app version, lets the user toggle web
 * links and the ads picture, and shows a banner ad when ads apply. onCreate must run Prefs.init
 * before any preference is read. It then wires the views and calls loadAds, which picks AdMob or
 * Smaato from the ADMOB_TYPE preference. Checkbox changes are written straight to Prefs. The
 * context field is cleared in onPause and set again in onResume.
 */
package com.GalvoTia.defaults.settings;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.GalvoTia.defaults.designelements.LollipopFixedWebView;
import com.GalvoTia.translator.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;

import es.dmoral.toasty.Toasty;

import config.AppConfig;
import config.Prefs;

import app.resources.AppUtils;

public class Settings extends Activity {

    public Context context;
    public Button closeButton;
    public LinearLayout adContainer;
    public AdView adView;
    public BannerView smaatoBanner;
    public EditText uuidField;
    public CheckBox adsPictureBox;
    /**
     * Returns with nothing shown for premium users, or when FORCEADSREMOVAL is true or ENABLEADS
     * is false. With ADMOB true, which is the default, it adds one banner of the chosen type. With
     * ADMOB false it hides and destroys any existing banner but leaves it in the container.
     */
    public void loadAds() {
        if (AppUtils.isPremium()) return;
        if (Prefs.getBoolean("FORCEADSREMOVAL", false)) return;
        if (!Prefs.getBoolean("ENABLEADS", true)) return;
        if (Prefs.getBoolean("ADMOB", true)) {
            // A banner already in the container blocks a second one, so repeated calls add at most
            // one.
            if (adContainer.getChildCount() > 0) return;
            String type = Prefs.getString("ADMOB_TYPE", "admob");
            // An ADMOB_TYPE value other than smaato or admob matches no case and adds nothing.
            switch (type) {
                case "smaato":
                    smaatoBanner = new BannerView(context);
                    smaatoBanner.loadAd(getString(R.string.smaato_ads), BannerAdSize.XX_LARGE_320x50);
                    // The Smaato listener callbacks do nothing, and the banner is added to the
                    // container whatever the load outcome.
                    smaatoBanner.setEventListener(new BannerView.EventListener() {
                        @Override
                        public void onAdLoaded(BannerView bannerView) {

                        }

                        @Override
                        public void onAdFailedToLoad(BannerView bannerView, BannerError bannerError) {

                        }

                        @Override
                        public void onAdImpression(BannerView bannerView) {

                        }

                        @Override
                        public void onAdClicked(BannerView bannerView) {

                        }

                        @Override
                        public void onAdTTLExpired(BannerView bannerView) {

                        }
                    });
                    adContainer.addView(smaatoBanner);
                    break;
                case "admob":
                    adView = new AdView(context);
                    adView.setAdSize(AdSize.BANNER);
                    adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    // The AdMob view is added before loadAd, and the listener makes it visible
                    // once an ad arrives.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.settings);
        // Prefs must be ready before the UID, USAGE_COUNT and checkbox preferences below are read.
        Prefs.init(getApplicationContext());

        WebView webView = new LollipopFixedWebView(Settings.this);
        // resumeTimers acts on all WebViews in the process, so this unattached instance serves to
        // make that call.
        webView.resumeTimers();
        closeButton = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adContainer = findViewById(R.id.adView);
        uuidField = findViewById(R.id.uuid);
        String uuid = Prefs.getString("UID", "");
        uuidField.setText(uuid);
        loadAds();

        String version = "";

        try {
            // Uses AppConfig.context rather than this activity; on any failure the version stays
            // empty and the label is blank.
            PackageInfo pInfo = AppConfig.context.getPackageManager().getPackageInfo(AppConfig.context.getPackageName(), 0);
            version = getString(R.string.version_news) + " " + pInfo.versionName;
        } catch (Exception ex) {
        }
        TextView versionLabel = findViewById(R.id.version);
        versionLabel.setText(version);

        CheckBox webLinksBox = (CheckBox) findViewById(R.id.show_weblinks);
        long usageCount = Prefs.getLong("USAGE_COUNT", 0);
        // The box is shown only when the threshold is positive and usage exceeds it. With
        // webLinksMinUsage 10, a count of 11 shows the box and a count of 10 hides it; a threshold
        // of 0 always hides it.
        if ((usageCount > AppConfig.server.webLinksMinUsage) && (AppConfig.server.webLinksMinUsage > 0)) {
            webLinksBox.setVisibility(View.VISIBLE);
            // Web links default to on when the preference was never set.
            boolean show = Prefs.getBoolean("SHOWWEBLINKS", true);
            if (show) {
                webLinksBox.setChecked(true);
            } else {
                webLinksBox.setChecked(false);
            }
            webLinksBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    Prefs.putBoolean("SHOWWEBLINKS", isChecked);
                }
            });
        } else {
            webLinksBox.setVisibility(View.GONE);
        }

        adsPictureBox = (CheckBox) findViewById(R.id.adspicture);
        // Defaults to off; a change is saved at once, but the toast tells the user it takes effect
        // on restart.
        boolean adsPicture = Prefs.getBoolean("SHOWADSPICTURE", false);
        if (adsPicture) {
            adsPictureBox.setChecked(true);
        } else {
            adsPictureBox.setChecked(false);
        }
        adsPictureBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Prefs.putBoolean("SHOWADSPICTURE", isChecked);
                Toasty.info(context, getString(R.string.changes_will_be_applied_on_restart), Toast.LENGTH_SHORT, true).show();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // context holds this activity only between onResume and onPause.
        context = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        context = this;
    }
}
