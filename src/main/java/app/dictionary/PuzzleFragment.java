/*
 * Shows the puzzle tab: five buttons that open the puzzle pages listed in
 * AppConfig.dictionary.wordles in BrowserActivity, a banner ad from one of two networks, an
 * optional native ad and a list of web links. onCreate stores the context. onCreateView inflates
 * the layout, binds the containers and buttons, then calls loadAds, loadNativeAd and loadLinks, so
 * those need the containers it sets. The banner fields adView and bannerView are shared by
 * loadAds, the lifecycle callbacks and clearAds. The nativeAds map keeps loaded native ads between
 * loads, and refresh, clearAds and clearLinks let the pager adapter rebuild or empty the tab.
 */
package app.dictionary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.GalvoTia.translator.R;
import com.GalvoTia.translator.ui.BrowserActivity;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;

import app.resources.AppUtils;
import app.resources.BaseFragment;

import config.AppConfig;
import config.Prefs;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;

import model.LinkItem;

/**
 * A simple {@link Fragment} subclass.
 */
public class PuzzleFragment extends BaseFragment {
    /**
     * Native ads keyed by the id passed to loadNativeAd; a holder exists only after a successful
     * load and records whether the user hid it, so a later call with the same id redraws or skips
     * it without a new request.
     */
    public HashMap<Integer, NativeAdHolder> nativeAds = new HashMap<>();
    /**
     * Created by loadAds when ADMOB_TYPE is "admob"; set back to null only in clearAds.
     */
    public AdView adView; //admob ads
    /**
     * Created by loadAds when ADMOB_TYPE is "smaato"; set back to null only in clearAds.
     */
    public BannerView bannerView; // smaato ads
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Keys read from the fragment arguments in onCreate into firstArg and secondArg.
     */
    private static final String ARG_PARAM2 = "param2";
    /**
     * Assigned in onCreate from getContext(); every view, ad loader and toast built here uses it,
     * so it is null until onCreate has run.
     */
    public Context context;
    public String firstArg, userAgent = "Mozilla/5.0 (Android 10; Mobile; rv:68.0) Gecko/68.0 Firefox/68.0";
    public String secondArg;
    /**
     * adContainer and linksContainer are bound in onCreateView before loadAds and loadLinks run;
     * nativeAdContainer is bound just after loadAds.
     */
    public LinearLayout adContainer, nativeAdContainer, linksContainer;

    /**
     * The framework recreates fragments through this no-argument constructor, so any set-up
     * belongs in onCreate or the arguments bundle.
     */
    public PuzzleFragment() {
        // Required empty public constructor
    }

    /**
     * Builds one underlined TextView per fetched link, with a click handler that opens it in
     * BrowserActivity; refresh calls it again.
     */
    public void loadLinks() {
        // SHOWWEBLINKS defaults to true, so links are shown unless the preference was set to
        // false.
        if (!Prefs.getBoolean("SHOWWEBLINKS", true)) {
            return;
        }

        // A non-empty container means links are already shown, so refresh adds no duplicates;
        // clearLinks empties it so the next call rebuilds.
        if (linksContainer.getChildCount() > 0) {
            return;
        }

        // Usage must be strictly above the threshold and the threshold must be positive, so 0 or
        // less turns links off. With webLinksMinUsage 5, a usage count of 5 shows nothing and 6
        // shows the links.
        if (Prefs.getLong("USAGE_COUNT", 0) > AppConfig.server.webLinksMinUsage && AppConfig.server.webLinksMinUsage > 0) {
            LinkItem[] links = AppUtils.getLinks();
            // Stored globally because the click handlers below read AppConfig.links when clicked,
            // not the loop variable.
            AppConfig.links = links;

            //display the links
            if (AppConfig.links != null) {
                if (AppConfig.links.length > 0) {
                    int counter = 0;
                    linksContainer.removeAllViews();
                    for (LinkItem linkItem : AppConfig.links) {
                        TextView link = new TextView(context);
                        LinearLayout.LayoutParams linkParams =
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);

                        linkParams.setMargins(10, 10, 10, 10);
                        link.setText(linkItem.title);
                        link.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                        link.setPaintFlags(link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        // The tag is the link's index as a string; the third link gets "2", and
                        // the click handler parses it back to index AppConfig.links.
                        link.setTag("" + counter);
                        link.setGravity(Gravity.CENTER_HORIZONTAL);
                        link.setLayoutParams(linkParams);
                        counter++;

                        link.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String pos = v.getTag().toString();

                                // The index is resolved against AppConfig.links at click time, so
                                // the handler uses whatever array is stored there when tapped.
                                Toasty.success(context, getString(R.string.opening_page) + " " + AppConfig.links[Integer.parseInt(pos)].title, Toast.LENGTH_LONG).show();
                                openPage(AppConfig.links[Integer.parseInt(pos)].title, AppConfig.links[Integer.parseInt(pos)].url, AppConfig.links[Integer.parseInt(pos)].scripts);
                            }
                        });

                        String backgroundColor = linkItem.backgroundColor;
                        String textColor = linkItem.textColor;

                        // Custom colours are applied only when both are present; otherwise the
                        // TextView keeps its default look.
                        if (backgroundColor != null) {
                            if (textColor != null) {
                                applyLinkStyle(link, textColor, backgroundColor);
                            }
                        }
                        linksContainer.addView(link);
                    }
                }
            }
        }
    }

    /**
     * Colours arrive as hex digits without "#", which is prepended here: "FF0000" becomes
     * "#FF0000". Color.parseColor throws IllegalArgumentException for text it cannot parse. The
     * background is a rounded shape with corner radius R.dimen.corner_radius, tinted through an
     * SRC_ATOP colour filter.
     */
    public void applyLinkStyle(TextView tv, String textColor, String backgroundColor) {
        float cornerRadius = context.getResources().getDimension(R.dimen.corner_radius);

        // Create a rounded drawable with the specified corner radius
        ShapeAppearanceModel shapeModel = new ShapeAppearanceModel().toBuilder().setAllCorners(0, cornerRadius).build();
        Drawable drawable = new MaterialShapeDrawable(shapeModel);

        drawable.setColorFilter(Color.parseColor("#" + backgroundColor), PorterDuff.Mode.SRC_ATOP);
        tv.setTextColor(Color.parseColor("#" + textColor));
        // Apply the background to your view
        ViewCompat.setBackground(tv, drawable);
    }

    /**
     * Checks are made in this order: premium users, FORCEADSREMOVAL (default false) and ENABLEADS
     * (default true) each end the call with no ad. Then ADMOB (default true) decides between
     * adding a banner and hiding any existing one. With ADMOB on, ADMOB_TYPE picks the network; a
     * value other than "admob" or "smaato" adds nothing.
     */
    @Override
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
        //continue to ads display
        if (Prefs.getBoolean("ADMOB", true)) {
            // A child in the container means a banner is already there, so repeated calls, such as
            // TabPagerAdapter.loadAllAds, add no second one; clearAds empties it to allow a
            // reload.
            if (adContainer.getChildCount() > 0) {
                return;
            }

            switch (Prefs.getString("ADMOB_TYPE", "admob")) {
                case "admob": {
                    //the admob ads
                    // Create a new ad view.
                    adView = new AdView(context);
                    adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
                    AdRequest adRequest =
                            new AdRequest.Builder().build();
                    // Adaptive width from getAdSize, or the fixed BANNER size when there is no
                    // activity.
                    AdSize adSize = getAdSize();

                    // Set the ad size on the ad view.
                    adView.setAdSize(adSize);
                    adContainer.addView(adView);

                    // Start loading the ad.
                    adView.loadAd(adRequest);

                    // The view turns visible once an ad has loaded; no failure handler is set
                    // here.
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            adView.setVisibility(View.VISIBLE);
                        }
                    });

                    break;
                }

                case "smaato": {
                    //the Smaato ads
                    bannerView = new BannerView(context);
                    // The Smaato banner always uses the fixed 320x50 size and the unit id from
                    // R.string.smaato_ads.
                    bannerView.loadAd(
                            getString(R.string.smaato_ads),
                            BannerAdSize.XX_LARGE_320x50
                    );

                    // Adding EventListener
                    bannerView.setEventListener(new BannerView.EventListener() {
                        @Override
                        public void onAdLoaded(@NonNull BannerView bannerView) {
                            // Called when an ad is loaded.
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull BannerView bannerView, @NonNull BannerError bannerError) {
                            // Called when an ad failed to load.
                        }

                        @Override
                        public void onAdImpression(@NonNull BannerView bannerView) {
                            // Called when an ad impression occurs.
                        }

                        @Override
                        public void onAdClicked(@NonNull BannerView bannerView) {
                            // Called when an ad is clicked.
                        }

                        @Override
                        public void onAdTTLExpired(@NonNull BannerView bannerView) {
                            // Called when ad TTL has expired.
                        }
                    });

                    // Added to the container right after the load request, so the container has a
                    // child from then on.
                    adContainer.addView(bannerView);
                    break;
                }
            }

        } else {
            // With ADMOB off, existing banners are hidden and destroyed. The fields keep their
            // references and the views stay in adContainer, which still blocks a new banner until
            // clearAds runs.
            if (adView != null) {
                adView.setVisibility(View.GONE);
                adView.destroy();
            }

            if (bannerView != null) {
                bannerView.setVisibility(View.GONE);
                bannerView.destroy();
            }
        }
    }

    /* Returns the current adSize to show admob ads */
    public final AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        if (getActivity() != null) {
            // Measures the default display of the hosting activity to find the screen width in
            // pixels.
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Width in dp is pixels divided by density, truncated: 1080 px at density 2.75 gives
            // 392.7, so 392 dp.
            int adWidth = (int) (widthPixels / density);

            // Get the ad size for this width.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        } else {
            // Without getActivity() the display cannot be measured, so the fixed AdSize.BANNER size is returned.
            return AdSize.BANNER;
        }
    }

    /**
     * BrowserActivity receives the extras "pagetitle", "pageurl" and "jsArray"; the puzzle buttons
     * pass null for jsArray, and web links pass their scripts.
     */
    public final void openPage(String title, String url, String[] jsArray) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("pagetitle", title);
        intent.putExtra("pageurl", url);
        intent.putExtra("jsArray", jsArray);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here; the methods called from onCreateView rely on it being set.
        context = getContext();
        // Arguments are optional; without them firstArg and secondArg stay null.
        if (getArguments() != null) {
            firstArg = getArguments().getString(ARG_PARAM1);
            secondArg = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Order matters: Prefs is initialised before any preference read, containers are bound before
     * loadAds and loadLinks use them, and nativeAdContainer is bound before loadNativeAd.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_puzzle, container, false);
        // Must come before loadAds, the native ad check and loadLinks, which all read Prefs.
        Prefs.init(getContext());
        adContainer = view.findViewById(R.id.adLinearLayout);
        linksContainer = view.findViewById(R.id.linksadd);

        // The buttons map to fixed positions in AppConfig.dictionary.wordles, from English at 0 to
        // Russian at 4, so the list order must follow this sequence.
        Button btnEnglish = (Button) view.findViewById(R.id.btnEnglish);
        // Each size check guards its own index, so a list of three entries leaves the Spanish and
        // Russian buttons doing nothing.
        btnEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open english puzzle
                if (AppConfig.dictionary.wordles != null && AppConfig.dictionary.wordles.size() > 0) {
                    openPage(AppConfig.dictionary.wordles.get(0).title, AppConfig.dictionary.wordles.get(0).link, null);
                }
            }
        });

        Button btnGerman = (Button) view.findViewById(R.id.btnGerman);
        btnGerman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open german puzzle
                if (AppConfig.dictionary.wordles != null && AppConfig.dictionary.wordles.size() > 1) {
                    openPage(AppConfig.dictionary.wordles.get(1).title, AppConfig.dictionary.wordles.get(1).link, null);
                }
            }
        });

        Button btnItalian = (Button) view.findViewById(R.id.btnItalian);
        btnItalian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open italian puzzle
                if (AppConfig.dictionary.wordles != null && AppConfig.dictionary.wordles.size() > 2) {
                    openPage(AppConfig.dictionary.wordles.get(2).title, AppConfig.dictionary.wordles.get(2).link, null);
                }
            }
        });

        Button btnSpain = (Button) view.findViewById(R.id.btnSpain);
        btnSpain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open spanish puzzle
                if (AppConfig.dictionary.wordles != null && AppConfig.dictionary.wordles.size() > 3) {
                    openPage(AppConfig.dictionary.wordles.get(3).title, AppConfig.dictionary.wordles.get(3).link, null);
                }
            }
        });

        Button btnRussian = (Button) view.findViewById(R.id.btnRussian);
        btnRussian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open russian puzzle
                if (AppConfig.dictionary.wordles != null && AppConfig.dictionary.wordles.size() > 4) {
                    openPage(AppConfig.dictionary.wordles.get(4).title, AppConfig.dictionary.wordles.get(4).link, null);
                }
            }
        });

        // loadAds uses only adContainer, so it can run before nativeAdContainer is bound.
        loadAds();
        nativeAdContainer = view.findViewById(R.id.nativeads);
        // Native ads need both AppUtils.shouldShowNativeAds(false) and NATIVESHOW, which defaults
        // to false; this tab always uses slot id 0 in nativeAds.
        if (AppUtils.shouldShowNativeAds(false) && Prefs.getBoolean("NATIVESHOW", false)) {
            //this is the native ads area
            loadNativeAd(nativeAdContainer, 0);
            nativeAdContainer.setVisibility(View.VISIBLE);
        }

        // Runs last; it fills linksContainer only if the usage and preference checks in loadLinks
        // pass.
        loadLinks();
        return view;
    }

    /**
     * Only the AdMob view is paused and resumed; the Smaato banner is not touched by these
     * callbacks.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    /**
     * Releases whichever banners still exist; after clearAds both fields are null and nothing
     * happens here.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (bannerView != null) {
            bannerView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Only links are reloaded. Since loadLinks returns while the container has children, this adds
     * links only after clearLinks or when none were shown.
     */
    @Override
    public void refresh() {
        loadLinks();
    }

    @Override
    public void clearAds() {
        //clear the adview if not null
        if (adView != null) {
            // Release the AdView.
            adView.destroy();
            // Nulled so that onDestroy() and the ADMOB-off branch of loadAds do not act on this view
            // again.
            adView = null; // Reset the adView reference.
        }
        // clear the bannerview too
        if (bannerView != null) {
            // Nulling the field makes onDestroy skip a banner that is already destroyed.
            bannerView.destroy();
            bannerView = null;
        }

        // clear the views in the ads container
        if (adContainer.getChildCount() > 0) {
            // Emptying adContainer lets the next loadAds pass its child-count check and build a
            // fresh banner.
            adContainer.removeAllViews();
        }

        // clear the views in the nativeads container
        if (nativeAdContainer.getChildCount() > 0) {
            // Only the views go; the nativeAds map keeps its holders, so the next loadNativeAd
            // with the same id redraws the cached ad without a new request.
            nativeAdContainer.removeAllViews();
        }
    }

    /**
     * Pairs with refresh: once the container is empty, loadLinks rebuilds the list.
     */
    @Override
    public void clearLinks() {
        //clean the links
        linksContainer.removeAllViews();
    }

    /**
     * Pairs a loaded native ad with the visibility the user left it in: VISIBLE when stored, GONE
     * after the hide button is pressed.
     */
    public class NativeAdHolder {
        public NativeAd nativeAd;
        public int visibility;
    }

    /**
     * Binds the ad's assets to the views of the ad_unified layout and wires the hide button;
     * loadNativeAd calls it for both fresh and cached ads.
     */
    public final void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        final Button hidebutton = ((Button) adView.findViewById(R.id.hidebutton));
        hidebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Holders are matched by reference to this ad. The match is marked GONE so later
                // loadNativeAd calls skip it, and the current view is hidden.
                for (NativeAdHolder holder : nativeAds.values()) {
                    NativeAd nAd = holder.nativeAd;
                    if (nAd == nativeAd) {
                        holder.visibility = View.GONE;
                        adView.setVisibility(View.GONE);
                    }
                }
            }
        });

        // The media view is always registered and given the ad's media content; SHOWADSPICTURE,
        // default false, only decides whether it is visible.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Set up the visibility of the media view based on a user preference
        if (Prefs.getBoolean("SHOWADSPICTURE", false)) {
            mediaView.setVisibility(View.VISIBLE);
        } else {
            mediaView.setVisibility(View.GONE);
        }

        // Find the required views in the layout
        View headlineView = adView.findViewById(R.id.ad_headline);
        View bodyView = adView.findViewById(R.id.ad_body);
        View callToActionView = adView.findViewById(R.id.ad_call_to_action);
        View iconView = adView.findViewById(R.id.ad_app_icon);
        View priceView = adView.findViewById(R.id.ad_price);
        View starRatingView = adView.findViewById(R.id.ad_stars);
        View storeView = adView.findViewById(R.id.ad_store);
        View advertiserView = adView.findViewById(R.id.ad_advertiser);

        // Set the views in the adView
        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        adView.setCallToActionView(callToActionView);
        adView.setIconView(iconView);
        adView.setPriceView(priceView);
        adView.setStarRatingView(starRatingView);
        adView.setStoreView(storeView);
        adView.setAdvertiserView(advertiserView);

        // Populate the views with the ad content, checking for null values
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // Missing text assets and the star rating are made INVISIBLE, so they keep their space in
        // the layout; only a missing icon is GONE and frees its space.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);

        // The video controller is reached only when the ad has media content with video.
        if (nativeAd.getMediaContent() != null && nativeAd.getMediaContent().hasVideoContent()) {
            // Get the video controller for the ad.
            VideoController vc = nativeAd.getMediaContent().getVideoController();

            // Add a video lifecycle event callback.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * The first call for an id requests an ad. On success it inflates ad_unified, fills it,
     * replaces the container's content and stores a visible holder; on failure it empties and
     * hides the container and stores nothing, so the next call requests again. Later calls reuse
     * the stored holder instead of loading.
     */
    public final void loadNativeAd(LinearLayout container, int id) {
        NativeAdHolder holder = nativeAds.get(id);
        if (holder == null) {
            //load the native ads
            AdLoader.Builder builder = new AdLoader.Builder(context, context.getString(R.string.native_ad_unit_id));

            builder.forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            // Inflate the ad layout (ad_unified.xml)
                            LayoutInflater inflater = (LayoutInflater) context
                                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            // Inflated without a parent; the view gets its layout parameters when
                            // it is added to the container below.
                            NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.ad_unified, null);
                            // This method sets the text, images and the native ad, etc into the ad view.
                            populateNativeAd(nativeAd, adView);
                            // Insert the ad view into the container.
                            container.removeAllViews();
                            container.addView(adView);
                            container.setVisibility(View.VISIBLE);

                            //add to the hashmap
                            NativeAdHolder newHolder = new NativeAdHolder();
                            newHolder.nativeAd = nativeAd;
                            newHolder.visibility = View.VISIBLE;
                            nativeAds.put(id, newHolder);
                        }
                    });

            // Video ads start muted.
            VideoOptions videoOptions =
                    new VideoOptions.Builder().setStartMuted(true).build();

            NativeAdOptions adOptions =
                    new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

            builder.withNativeAdOptions(adOptions);

            // This allows you to configure the ad loader and load an ad.
            builder
                    .withAdListener(
                            new AdListener() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    // remove the ad container
                                    container.removeAllViews();
                                    container.setVisibility(View.GONE);
                                }
                            })
                    .build() //construct the adloader
                    // request the ad with default settings
                    .loadAd(new AdRequest.Builder().build());
        } else {
            //ad already loaded so display it
            container.removeAllViews();

            // A holder the user hid leaves the container empty after removeAllViews, and its
            // visibility is not changed here.
            if (holder.visibility == View.VISIBLE) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.ad_unified, null);

                // This method sets the text, images and the native ad, etc into the ad view.
                populateNativeAd(holder.nativeAd, adView);
                container.addView(adView);
                container.setVisibility(View.VISIBLE);
            }
        }
    }
}
