/*
 * Looks up English word definitions and surrounds the result with banner ads, an optional native
 * ad and a list of web links. A search first hands the trimmed word to WordFetcher along with
 * responseHandler. A non-empty JSON array of WordResult shows its first definition; other replies
 * fall back to performSearch, which fetches a dictionary page off the UI thread, cuts the
 * definitions out with Jsoup and sends them back through WordWriter. Links open in a full-screen
 * WebView dialog that borrows bannerContainer, adView and smaatoBannerView until it is dismissed.
 */
package app.dictionary;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.GalvoTia.defaults.designelements.LollipopFixedWebView;
import com.GalvoTia.defaults.designelements.NewsMovableFloatingActionButton;
import com.GalvoTia.defaults.phpcallers.WordFetcher;
import com.GalvoTia.defaults.phpcallers.WordWriter;
import com.GalvoTia.translator.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.gson.Gson;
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

import es.dmoral.toasty.Toasty;

import model.LinkItem;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import app.resources.AppUtils;
import app.resources.BaseFragment;
import config.AppConfig;
import config.Prefs;
import app.translator.WordResult;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Locale;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;

import menus.BottomMenu;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The view fields and context are only assigned in onCreateView, so the search, menu, ad and link
 * methods need it to have run first.
 */
public class WordDefinitionsFragment extends BaseFragment {

    /**
     * Taken from the container in onCreateView and used for inflating views, toasts, ad loaders
     * and the TTS engine.
     */
    public Context context;
    public EditText searchInput;
    public Button searchButton;
    public ImageView moreButton, secondMoreButton;
    public SpinKitView loadingView;
    //definition results
    public EditText resultText;

    //tts engine
    public TextToSpeech textToSpeech;
    /**
     * Set to TRUE as soon as the TextToSpeech constructor returns without throwing, before onInit
     * reports any status; the speak menu items check only this flag.
     */
    public Boolean ttsAvailable = Boolean.FALSE;
    public LinearLayout bannerContainer;
    public AdView adView;
    public BannerView smaatoBannerView;
    /**
     * Native ads keyed by position, so a recreated view can rebind an ad already loaded instead of
     * requesting a new one; each holder also remembers whether the user hid its ad.
     */
    public HashMap<Integer, NativeAdHolder> nativeAdCache = new HashMap<>();
    public LinearLayout linksContainer, nativeAdContainer;
    /**
     * Receives the WordFetcher reply under the "data" key of the message bundle, with the work
     * done after the superclass dispatch. An empty reply, unparsable JSON, an empty array or an
     * exception while showing the result each lead to performSearch, so the word is then looked up
     * from the web page instead.
     */
    public Handler responseHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            String reply = msg.getData().getString("data");
            if (reply.length() > 0) {
                try {
                    Gson gson = new Gson();
                    WordResult[] result = null;
                    try {
                        // A malformed reply makes Gson throw; treating it as an empty array sends
                        // it to the web fallback below.
                        result = gson.fromJson(reply, WordResult[].class);
                    } catch (Exception e2) {
                        result = new WordResult[0];
                    }
                    try {
                        // Only the first WordResult is shown; for example, a reply with three
                        // entries displays the definition of entry 0 and ignores the rest.
                        if (result.length > 0) {
                            resultText.setVisibility(View.VISIBLE);
                            secondMoreButton.setVisibility(View.VISIBLE);
                            resultText.setText(result[0].getDefinition());
                            loadingView.setVisibility(View.INVISIBLE);
                        } else {
                            // No stored definition: the spinner stays visible, and performSearch
                            // shows it again while the page lookup runs.
                            performSearch();
                            return;

                        }
                        resultText.setVisibility(View.VISIBLE);
                        secondMoreButton.setVisibility(View.VISIBLE);
                    } catch (Exception e3) {
                        performSearch();
                    }


                } catch (Exception e) {
                    performSearch();
                }
            } else {
                performSearch();
            }
        }
    };
    /**
     * One client shared by every fetchDefinitionHtml call, so its connection pool is reused across
     * lookups.
     */
    public final OkHttpClient httpClient = new OkHttpClient();
    /**
     * User agent applied to the link WebView when the "mobile" preference is on; page fetches send
     * their own header instead.
     */
    public String userAgent = "Mozilla/5.0 (Android 10; Mobile; rv:68.0) Gecko/68.0 Firefox/68.0";

    /**
     * Pauses the AdMob banner along with the fragment; the Smaato banner is not touched here.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Destroys and drops both banners so the next loadAds finds an empty container and builds a
     * fresh one. The native ad views are removed, but nativeAdCache keeps its holders.
     */
    @Override
    public void clearAds() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        if (smaatoBannerView != null) {
            smaatoBannerView.destroy();
            smaatoBannerView = null;
        }

        bannerContainer.removeAllViews();
        if (nativeAdContainer.getChildCount() > 0) {
            nativeAdContainer.removeAllViews();
        }
    }

    /**
     * Emptying linksContainer is what lets the next loadWebLinks rebuild the list, because it
     * returns early while any link view is present.
     */
    @Override
    public void clearLinks() {
        linksContainer.removeAllViews();
    }

    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    /**
     * Only the links are rebuilt here, and only if clearLinks emptied their container first; ads
     * are not reloaded.
     */
    @Override
    public void refresh() {
        loadWebLinks();
    }

    /**
     * Shows at most one banner in whatever bannerContainer currently points to. Premium users,
     * FORCEADSREMOVAL and a false ENABLEADS each stop it before anything is created. With ADMOB
     * on, a container that already has a child is left alone, which keeps repeated calls from
     * stacking banners. ADMOB_TYPE picks the AdMob or the Smaato banner, and any other value adds
     * nothing. With ADMOB off, existing banners are hidden and destroyed.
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
        if (Prefs.getBoolean("ADMOB", true)) {
            if (bannerContainer.getChildCount() > 0) {
                return;
            }
            switch (Prefs.getString("ADMOB_TYPE", "admob")) {
                case "admob":
                    //by default
                    adView = new AdView(context);
                    // The ad unit and size are set before loadAd. The listener is attached after
                    // loadAd is called and forces the banner visible once it loads.
                    adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    AdSize adSize = getAdSize();
                    adView.setAdSize(adSize);
                    bannerContainer.addView(adView);
                    adView.loadAd(adRequest);
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            adView.setVisibility(View.VISIBLE);
                        }
                    });
                    break;
                case "smaato":
                    //smaato version
                    smaatoBannerView = new BannerView(context);
                    // The Smaato banner uses a fixed 320x50 size, and every listener callback is
                    // empty, so nothing reacts to load, failure, impression, click or expiry.
                    smaatoBannerView.loadAd(getString(R.string.smaato_ads), BannerAdSize.XX_LARGE_320x50);
                    smaatoBannerView.setEventListener(new BannerView.EventListener() {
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
                    bannerContainer.addView(smaatoBannerView);
                    break;
            }

        } else {
            // Turning ADMOB off hides and releases the banners but leaves their views in the
            // container.
            if (adView != null) {
                adView.setVisibility(View.GONE);
                adView.destroy();
            }
            if (smaatoBannerView != null) {
                smaatoBannerView.setVisibility(View.GONE);
                smaatoBannerView.destroy();
            }
        }

    }

    /**
     * Builds one underlined, centered TextView per link, in array order. Nothing happens when
     * SHOWWEBLINKS is off, when links are already shown, or until USAGE_COUNT exceeds the server's
     * webLinksMinUsage; a minimum of 0 or below never shows links. Example: with a minimum of 5, a
     * count of 5 shows nothing and a count of 6 shows the list.
     */
    public void loadWebLinks() {
        if (!Prefs.getBoolean("SHOWWEBLINKS", true)) {
            return;
        }
        if (linksContainer.getChildCount() > 0) {
            return;
        }
        long currentUseCount = Prefs.getLong("USAGE_COUNT", 0L);
        long destinationUseCount = AppConfig.server.webLinksMinUsage;
        if (currentUseCount > destinationUseCount && destinationUseCount > 0) {
            int linkIndex = 0;
            // AppConfig.links is refreshed from AppUtils.getLinks on every build, and the click
            // handlers read this shared array later.
            AppConfig.links = AppUtils.getLinks();
            if (AppConfig.links != null) {
                if (AppConfig.links.length > 0) {
                    linksContainer.removeAllViews();
                    for (LinkItem li : AppConfig.links) {
                        TextView tw = new TextView(context);


                        // Margins are raw pixels, 10 on each side, while the text size is 20sp, so
                        // the spacing does not scale with density the way the text does.
                        ViewGroup.MarginLayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        llp.setMargins(10, 10, 10, 10);
                        tw.setText(li.title);
                        tw.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                        tw.setPaintFlags(tw.getPaintFlags() |
                                Paint.UNDERLINE_TEXT_FLAG);
                        // The tag holds the link's array index as text. The click handler parses
                        // it back and reads AppConfig.links at click time, so view order must
                        // match that array, and the array must still cover every index while these
                        // views are shown.
                        tw.setTag("" + linkIndex);
                        tw.setGravity(Gravity.CENTER_HORIZONTAL);
                        tw.setLayoutParams(llp);
                        linkIndex++;
                        tw.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String tag = v.getTag().toString();
                                Toasty.success(context, getString(R.string.opening_page) + " " + AppConfig.links[Integer.parseInt(tag)].title, Toast.LENGTH_LONG).show();
                                showWebDialog(AppConfig.links[Integer.parseInt(tag)].title, AppConfig.links[Integer.parseInt(tag)].url, AppConfig.links[Integer.parseInt(tag)].scripts);
                            }
                        });
                        // Custom styling applies only when both colors are given; a link with only
                        // one color keeps the default look. applyLinkStyle throws on an unreadable
                        // color, which ends the loop with only the earlier links added.
                        if (li.textColor != null && li.borderColor != null) {
                            applyLinkStyle(tw, li.borderColor, li.textColor);
                        }
                        linksContainer.addView(tw);
                    }
                }
            }
        }
    }

    /**
     * Colors are hex strings without the leading '#', e.g. "FF0000". Color.parseColor throws
     * IllegalArgumentException on anything it cannot read. The background shape takes bordercolor
     * and the text textcolor, and the corners use the corner_radius dimension.
     */
    public void applyLinkStyle(TextView tw, String bordercolor, String textcolor) {
        // The corner radius is read from resources already converted to pixels; the SRC_ATOP color
        // filter paints the border color over the shape's drawn pixels.
        float radius = context.getResources().getDimension(R.dimen.corner_radius);
        ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel().toBuilder().setAllCorners(CornerFamily.ROUNDED, radius).build();
        Drawable shapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);

        shapeDrawable.setColorFilter(Color.parseColor("#" + bordercolor), PorterDuff.Mode.SRC_ATOP);
        tw.setTextColor(Color.parseColor("#" + textcolor));

        ViewCompat.setBackground(tw, shapeDrawable);
    }

    /**
     * Anchored adaptive banners take a width in dp: the screen width in pixels divided by density,
     * truncated. Example: 1080 px at density 2.625 gives 411 dp. Without an activity, the fixed
     * standard BANNER size is used.
     */
    public final AdSize getAdSize() {
        if (getActivity() != null) {
            // Determine the screen width (less decorations) to use for the ad width.
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            int adWidth = (int) (widthPixels / density);

            // Ad size for this width
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        }
        //fallback size when there is no activity
        else {
            return AdSize.BANNER;
        }
    }

    /**
     * Web fallback for a word. The "#0#" placeholder in the dictionary link template is replaced
     * by the trimmed input; for example, a template ending "/#0#" with input " apple " becomes one
     * ending "/apple". The word is read again from searchInput here. The spinner stays up until
     * DefinitionLookupTask.onPostExecute hides it.
     */
    public final void performSearch() {
        AsyncTask<String, Void, String> lookupTask;
        final String word = searchInput.getText().toString().trim();
        lookupTask = new DefinitionLookupTask(word);
        String url = AppConfig.dictionary.wordDefinitionLink.replace("#0#", word);
        loadingView.setVisibility(View.VISIBLE);
        lookupTask.execute(url);
    }

    /**
     * Takes the parent of the element with id top-definitions-section as the definitions block. It
     * then removes the block holding the first link whose href contains thesaurus.com, plus every
     * button, and renders the rest as HTML in resultText. If either element is absent, first()
     * returns null and the next call throws, which DefinitionLookupTask turns into the misspelling
     * message. It touches views, so it runs on the UI thread, and it always returns an empty
     * string.
     */
    public String parseDefinitions(String html, String word) {
        Element topSection = Jsoup.parse(html).getElementsByAttributeValue("id", "top-definitions-section").first();
        Element definitions = topSection.parent();
        Element thesaurusBlock = definitions.getElementsByAttributeValueContaining("href", "thesaurus.com").first().parent();
        thesaurusBlock.remove();

        definitions.getElementsByTag("button").remove();

        secondMoreButton.setVisibility(View.VISIBLE);
        resultText.setVisibility(View.VISIBLE);
        resultText.setText(Html.fromHtml(definitions.html()));
        // Writes the shown definition back to the server with the stored "UID" (empty when unset),
        // the looked-up word lowercased and "en". Later WordFetcher lookups for that word can
        // then be answered by the server.
        String deviceId = Prefs.getString("UID", "");

        // The stored text is what resultText displays after HTML rendering, so markup is lost; the
        // fourth argument is passed as an empty string.
        WordWriter wordWriter = new WordWriter(word.toLowerCase(), deviceId, resultText.getText().toString(), "", "en");
        wordWriter.start();
        return "";
    }

    //Native Ad arrangement

    public final void bindNativeAd(final NativeAd nativeAd, final NativeAdView nativeAdView) {
        // Fills a NativeAdView from a loaded ad; the asset views are registered before setNativeAd
        // at the end. The hide button marks every cached holder for this same ad object as GONE
        // and hides the view, so loadNativeAd will not rebuild it from the cache.
        Button hideButton = nativeAdView.findViewById(R.id.hidebutton);
        hideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (final NativeAdHolder holder : nativeAdCache.values()) {
                    if (holder.nativeAd == nativeAd) {
                        holder.visibility = View.GONE;
                        nativeAdView.setVisibility(View.GONE);
                    }
                }
            }
        });
        MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
        nativeAdView.setMediaView(mediaView);
        // The media view is registered either way; SHOWADSPICTURE, off by default, only decides
        // whether it is shown.
        if (Prefs.getBoolean("SHOWADSPICTURE", false)) {
            mediaView.setVisibility(View.VISIBLE);
        } else {
            mediaView.setVisibility(View.GONE);
        }


        // Set other ad assets.
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));


        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // Missing optional assets are hidden.
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Unlike the other optional assets, which go INVISIBLE and keep their space, a missing
        // icon goes GONE and frees its space.
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // The ad is attached after all asset views are registered, so the SDK knows which views
        // belong to it.
        nativeAdView.setNativeAd(nativeAd);


        // Video callbacks are attached only when media content exists and has video; onVideoEnd
        // adds nothing beyond the default.
        if (nativeAd.getMediaContent() != null && nativeAd.getMediaContent().hasVideoContent()) {
            VideoController vc = nativeAd.getMediaContent().getVideoController();
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Blocking GET, so it must run off the UI thread, as DefinitionLookupTask does. A 200 response
     * yields the body, and any other status yields an empty string, which onPostExecute shows as a
     * misspelling. An exception yields the text ["ERROR"]; that is non-empty, fails in
     * parseDefinitions and ends in the same message.
     */
    public String fetchDefinitionHtml(String url) {
        final StringBuilder content = new StringBuilder();
        try {
            Request request = new Request.Builder()
                    .header("User-Agent", "Mozilla/5.0 (Linux; Android 6.0; MotoG3 Build/MPIS24.65-33.1-2-16) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/66.0.3359.126 Mobile Safari/537.36")
                    .header("Accept-Charset", "UTF-8")
                    .header("Accept","text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8")
                    .url(url)
                    .build();
            // Try-with-resources closes the response after its body has been read into the
            // builder.
            try (Response response = httpClient.newCall(request).execute()) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    content.append(response.body().string());
                }
            }
        } catch (Exception e) {
            content.append("[\"ERROR\"]");
        }
        return content.toString();
    }

    /**
     * Uses the nativeAdCache entry for this position when there is one: a VISIBLE holder's ad is
     * bound into a newly inflated view, while a hidden one leaves the container empty. On a miss
     * it requests a new ad with video starting muted. Success replaces the container's content and
     * caches the ad as VISIBLE. Failure empties and hides the container without caching, so a
     * later call requests again.
     */
    public final void loadNativeAd(final LinearLayout container, final int position) {
        NativeAdHolder nativeAdHolder = nativeAdCache.get(position);
        if (nativeAdHolder == null) {
            AdLoader.Builder builder = new AdLoader.Builder(context, context.getString(R.string.native_ad_unit_id));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    NativeAdView adView = (NativeAdView) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                            .inflate(R.layout.ad_unified, null);
                    bindNativeAd(nativeAd, adView);
                    container.removeAllViews();
                    container.addView(adView);
                    container.setVisibility(View.VISIBLE);

                    //create a holder and add it to the cache
                    NativeAdHolder holder = new NativeAdHolder();
                    holder.nativeAd = nativeAd;
                    holder.visibility = View.VISIBLE;
                    nativeAdCache.put(position, holder);
                }
            });

            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError errorCode) {
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            container.removeAllViews();
            if (nativeAdHolder.visibility == View.VISIBLE) {
                NativeAdView adView = (NativeAdView) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.ad_unified, null);
                bindNativeAd(nativeAdHolder.nativeAd, adView);
                container.addView(adView);
                container.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns silently without an activity. Empty text shows the failure toast. Otherwise the text
     * goes to the clipboard under the label Copy, and the success toast appears even if setting
     * the clip threw, because that exception is swallowed.
     */
    public final void copyToClipboard(EditText et) {
        if (getActivity() == null) {
            return;
        }
        //only copy non-empty text
        if (et.getText().toString().length() != 0) {
            try {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = android.content.ClipData.newPlainText("Copy", et.getText().toString());
                clipboard.setPrimaryClip(clip);
            } catch (Exception e) {

            }

            Toasty.success(context, getResources().getString(R.string.transcopy), Toast.LENGTH_SHORT).show();
        } else {
            Toasty.error(context, getResources().getString(R.string.transcopyfail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shown when back is released in the link dialog. Only the close item acts: it destroys the
     * WebView before dismissing, and the dismiss listener then restores the fragment's banner
     * fields.
     */
    public void showCloseMenu(final AlertDialog dialog, final WebView wv) {
        new BottomMenu.Builder(dialog.getContext(), new BottomMenu.Callback() {
            @Override
            public void onItemSelected(MenuItem item) {
                if (item.getItemId() == R.id.action_close) {
                    wv.destroy();
                    dialog.dismiss();
                }
            }

            @Override
            public void onCreateMenu(MenuInflater menuInflater, Menu menu) {
                menuInflater.inflate(R.menu.option_bottom_alert_no_translate, menu);
            }
        }).show();
    }

    /**
     * Speak, copy and share for the search field. Speak needs ttsAvailable, copy reports empty
     * text with an error toast, and share is skipped silently when the field is empty. Returning
     * true marks every item as handled.
     */
    public final void showInputMenu(View view) {
        PopupMenu popup = new PopupMenu(context, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.option_menu_outtext, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.speak) {
                    if (ttsAvailable) {
                        // The language is set again before every speak.
                        textToSpeech.setLanguage(new Locale("en", "USA"));
                        textToSpeech.speak(searchInput.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                    }
                } else if (itemId == R.id.copy) {
                    copyToClipboard(searchInput);
                } else if (itemId == R.id.share) {
                    if (searchInput.length() > 0) {
                        AppUtils.shareText(context.getString(R.string.share_translation), searchInput.getText().toString(), context);
                    }
                }
                return true;
            }
        });
        popup.show();
    }

    /**
     * Same menu and rules as showInputMenu, but the actions read resultText, the shown definition,
     * instead of the search field.
     */
    public final void showResultMenu(View view) {
        PopupMenu popup = new PopupMenu(context, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.option_menu_outtext, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.speak) {
                    if (ttsAvailable) {
                        textToSpeech.setLanguage(new Locale("en", "USA"));
                        textToSpeech.speak(resultText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                    }
                } else if (itemId == R.id.copy) {
                    copyToClipboard(resultText);
                } else if (itemId == R.id.share) {
                    if (resultText.length() > 0) {
                        AppUtils.shareText(context.getString(R.string.share_translation), resultText.getText().toString(), context);
                    }
                }
                return true;
            }
        });
        popup.show();
    }

    /**
     * Reassigns bannerContainer to the dialog's own ad container while the dialog shows. The
     * loadAds call below fills that container; closing the dialog destroys its banner and gives
     * the fragment back its own container and banner.
     */
    public final void showWebDialog(final String title, final String target, final String[] scripts) {
        AlertDialog.Builder wvBuilder;
        AlertDialog dialog;

        wvBuilder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);
        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.alertwebview, null);

        wvBuilder.setView(v);
        final LollipopFixedWebView wv = (LollipopFixedWebView) v.findViewById(R.id.webView);
        final ProgressBar pbar = (ProgressBar) v.findViewById(R.id.pB1);

        // The fragment's container and banners are saved before bannerContainer is pointed at the
        // dialog's container; onDismiss puts them back.
        final LinearLayout fragmentBannerContainer = bannerContainer;
        final AdView fragmentAdView = adView;
        final BannerView fragmentSmaatoBannerView = smaatoBannerView;
        bannerContainer = (LinearLayout) v.findViewById(R.id.adView);
        EditText keyboardHack = (EditText) v.findViewById(R.id.keyboardHack);
        // keyboardHack is hidden and not used further here.
        keyboardHack.setVisibility(View.GONE);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Scripts run after every finished page load in the dialog, including pages
                // reached by following links, each one loaded as a javascript: URL.
                if (scripts != null) {
                    for (String script : scripts) {
                        view.loadUrl("javascript:" + script);
                    }
                }

            }
        });
        wv.setWebChromeClient(new WebChromeClient() {


            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Cancelling and returning true suppresses JavaScript alert, confirm and prompt
                // boxes; confirm and prompt report a cancel back to the page.
                result.cancel();
                return true;
            }


            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                result.cancel();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The bar appears while progress is below 100 and is hidden and reset at 100, so
                // each new navigation shows it again.
                if (progress < 100 && pbar.getVisibility() == ProgressBar.GONE) {
                    pbar.setVisibility(ProgressBar.VISIBLE);
                    pbar.bringToFront();
                }

                pbar.setProgress(progress);
                if (progress == 100) {
                    pbar.setVisibility(ProgressBar.GONE);
                    pbar.setProgress(0);
                }
            }
        });
        // Enable cookies in webview
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(wv, true);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        wv.getSettings().setSavePassword(true);
        wv.getSettings().setSaveFormData(true);
        // The HTTP cache is skipped, so each page is loaded from the network.
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        wv.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        wv.getSettings().setDomStorageEnabled(true);

        wv.getSettings().setMediaPlaybackRequiresUserGesture(true);
        // The pictures preference, on by default, controls automatic image loading.
        if (Prefs.getBoolean("pictures", true)) {
            wv.getSettings().setLoadsImagesAutomatically(true);
        } else {
            wv.getSettings().setLoadsImagesAutomatically(false);
        }


        if (Prefs.getBoolean("mobile", true)) {
            wv.getSettings().setUserAgentString(userAgent);
        }

        wv.loadUrl(target);

        // Runs while bannerContainer points at the dialog's container, so any banner it builds
        // lands there and takes over adView or smaatoBannerView until dismissal.
        loadAds();

        dialog = wvBuilder.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Only banners created for the dialog are destroyed; a field that still holds the
                // saved reference was not replaced by loadAds and belongs to the fragment.
                if (adView != null && adView != fragmentAdView) {
                    adView.destroy();
                }
                if (smaatoBannerView != null && smaatoBannerView != fragmentSmaatoBannerView) {
                    smaatoBannerView.destroy();
                }
                bannerContainer = fragmentBannerContainer;
                adView = fragmentAdView;
                smaatoBannerView = fragmentSmaatoBannerView;
            }
        });

        // Back key opens the close menu
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {
                // Returning true consumes every key, so the dialog never closes on back by itself;
                // releasing back opens the close menu instead.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    showCloseMenu(dialog, wv);
                }
                return true;
            }
        });

        NewsMovableFloatingActionButton fab = (NewsMovableFloatingActionButton) v.findViewById(R.id.floatingActionButton);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Destroys the WebView and then dismisses, the same steps as the close menu item.
                wv.destroy();
                dialog.dismiss();
            }
        });

        // The window first gets no dimming and the blur flag; its attributes are then copied back
        // and resized to fill the screen.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.0f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The context comes from the parent container. loadAds and loadWebLinks run only after their
     * containers are looked up, and native ads load last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.worddefinitions, container, false);
        context = container.getContext();
        searchInput = rootView.findViewById(R.id.searchText);

        searchButton = rootView.findViewById(R.id.searchdefinition);
        // A null transformation turns off any all-caps styling, so the label appears as written.
        searchButton.setTransformationMethod(null);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input does nothing. Otherwise the old result is hidden and WordFetcher
                // gets the word, the stored packagename and "en", with responseHandler for the
                // reply.
                final String word = searchInput.getText().toString().trim();
                if (word.length() > 0) {
                    loadingView.setVisibility(View.VISIBLE);
                    resultText.setVisibility(View.GONE);
                    secondMoreButton.setVisibility(View.GONE);
                    WordFetcher wordFetcher = new WordFetcher(word, Prefs.getString("packagename", ""), "en", responseHandler);

                    wordFetcher.start();
                }
            }
        });

        resultText = rootView.findViewById(R.id.resultText);

        moreButton = rootView.findViewById(R.id.imageEditMoreButton);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInputMenu(view);
            }
        });

        secondMoreButton = rootView.findViewById(R.id.imageEditMoreButton2);
        secondMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showResultMenu(view);
            }
        });

        //Set up the TTS engine; speaking is only offered when this succeeds
        try {
            // onInit sets the US English locale only when initialisation did not report ERROR.
            textToSpeech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status != TextToSpeech.ERROR) {
                        textToSpeech.setLanguage(new Locale("en", "USA"));
                    }
                }
            });

            ttsAvailable = Boolean.TRUE;

        } catch (Exception e) {
            ttsAvailable = Boolean.FALSE;
        }

        //animations
        loadingView = rootView.findViewById(R.id.spin_kit);
        // Both containers must be assigned before loadAds and loadWebLinks use them.
        bannerContainer = (LinearLayout) rootView.findViewById(R.id.adView);
        linksContainer = (LinearLayout) rootView.findViewById(R.id.linksadd);
        loadAds();

        //load native ad
        nativeAdContainer = (LinearLayout) rootView.findViewById(R.id.nativeads);
        // Native ads need both shouldShowNativeAds(false) and NATIVESHOW, which defaults to off. The
        // fragment only uses position 0.
        if (AppUtils.shouldShowNativeAds(false)) {
            if (Prefs.getBoolean("NATIVESHOW", false)) {
                loadNativeAd(nativeAdContainer, 0);
                nativeAdContainer.setVisibility(View.VISIBLE);
            }
        }
        loadWebLinks();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The engine is shut down with the view because onCreateView builds a new one each time.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onDestroyView();
    }

    /**
     * Only the AdMob banner is destroyed here; a Smaato banner is released by clearAds or when
     * ADMOB is turned off.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Runs fetchDefinitionHtml on a background thread and handles the result on the UI thread;
     * word is kept so parseDefinitions can store the definition under it.
     */
    public class DefinitionLookupTask extends AsyncTask<String, Void, String> {
        public String word;

        public DefinitionLookupTask(String word) {
            this.word = word;
        }

        @Override
        public String doInBackground(String... urls) {
            return fetchDefinitionHtml(urls[0]);
        }

        /**
         * An empty response or any exception from parseDefinitions shows the misspelling text; the
         * spinner is hidden on every path.
         */
        @Override
        public void onPostExecute(String response) {
            try {
                secondMoreButton.setVisibility(View.VISIBLE);
                if (response.length() == 0) {
                    resultText.setVisibility(View.VISIBLE);
                    secondMoreButton.setVisibility(View.VISIBLE);
                    resultText.setText(R.string.missprelling);
                    loadingView.setVisibility(View.INVISIBLE);
                    return;
                }

                parseDefinitions(response, word);

            } catch (Exception e) {
                resultText.setVisibility(View.VISIBLE);
                secondMoreButton.setVisibility(View.VISIBLE);
                resultText.setText(R.string.missprelling);
            }
            loadingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Pairs a loaded native ad with its visibility, VISIBLE when loaded and GONE once the user
     * hides it; loadNativeAd rebinds only the VISIBLE ones.
     */
    public class NativeAdHolder {
        public NativeAd nativeAd;
        public int visibility;

        public NativeAdHolder() {
        }
    }

}
