/*
 * Shows the subscription products from Google Play Billing, starts a purchase when one is picked,
 * acknowledges purchases, and shows a banner ad unless ads are off. onCreate builds the views and
 * starts the billing connection on a new thread. Once connected, loadSkuDetails queries owned
 * purchases, four subscription products and the purchase history, keeping the results in the
 * shared AppConfig.billing lists and client. Billing callbacks reach the views only by posting
 * numbered messages to messageHandler. The activity hands itself to its adapter as
 * SubscriptionListener and AdHost, so a picked product starts the purchase flow and the adapter
 * can clear or reload ads.
 */
package com.GalvoTia.defaults.subscription;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.GalvoTia.defaults.designelements.LollipopFixedWebView;
import com.GalvoTia.defaults.subscription.phpcallers.PurchaseWriter;
import com.GalvoTia.translator.R;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.common.collect.ImmutableList;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;
import config.Prefs;

import app.resources.AppUtils;

public class SubscriptionFragment extends Activity implements SubscriptionAdapter.SubscriptionListener, PurchasesUpdatedListener, AdHost {

    public SubscriptionAdapter adapter;
    public BillingClient billingClient;
    /**
     * Built in onCreate; every acknowledge request routes its result through handleAcknowledge.
     */
    public AcknowledgePurchaseResponseListener acknowledgeListener;
    /**
     * listener and adHost both point to this activity once onCreate runs; setupViews passes them
     * to the adapter, so they must be set first.
     */
    public SubscriptionAdapter.SubscriptionListener listener;
    public ListView list;
    public SpinKitView spinner;
    public Button closeButton;
    public LinearLayout adContainer;
    public AdView adView;
    public com.smaato.sdk.banner.widget.BannerView smaatoView;
    public TextView notAvailableText;
    public Context context;
    public AdHost adHost;
    /**
     * Created on the main thread while the activity is constructed, so dispatchMessage runs there
     * and may touch views. Codes: 0 means product details loaded; 1 and 3 mean purchase history is
     * ready, and 3 leaves the spinner as it is; 2 means the product query failed; 6 means billing
     * setup failed; 8 and 9 mean acknowledge succeeded or failed; 11 means the service
     * disconnected. Other codes are ignored.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    spinner.setVisibility(View.GONE);
                    adapter.addItems(AppConfig.billing.productDetails);
                    break;
                case 1:
                    spinner.setVisibility(View.GONE);
                    adapter.setPurchases(AppConfig.billing.purchaseHistory);
                    break;
                case 2:
                    spinner.setVisibility(View.GONE);
                    break;
                case 3:
                    adapter.setPurchases(AppConfig.billing.purchaseHistory);
                    break;
                case 6:
                    spinner.setVisibility(View.GONE);
                    notAvailableText.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    Toasty.success(context, getString(R.string.subscribesuccessful)).show();
                    clearAds();
                    break;
                case 9:
                    Toasty.error(context, getString(R.string.subscribenotsuccessful)).show();
                    break;
                case 11:
                    spinner.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Maps the acknowledge result to message 8 (success toast, then ads cleared) or 9 (error
     * toast), so both run on the handler's thread.
     */
    private void handleAcknowledge(BillingResult billingResult) {
        if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
            messageHandler.sendEmptyMessage(8);
        } else {
            messageHandler.sendEmptyMessage(9);
        }
    }

    /**
     * Destroys and nulls both banners and empties the container, so a later loadAds passes its
     * child-count check and can add a fresh banner; onAdLoaded checks adView for null because of
     * this.
     */
    @Override
    public void clearAds() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        if (smaatoView != null) {
            smaatoView.destroy();
            smaatoView = null;
        }
        if (adContainer.getChildCount() > 0) adContainer.removeAllViews();
    }

    /**
     * Adds a banner only if the preference checks in loadAds allow it and the container is empty.
     */
    @Override
    public void reloadAds() {
        loadAds();
    }

    /**
     * The billing client calls this after a purchase flow. On an OK result, each purchase whose
     * e() is false goes to acknowledgePurchase, and then purchase history is queried again. A good
     * reply replaces AppConfig.billing.purchaseHistory, marks it loaded and hands the list to
     * PurchaseWriter with the handler and code 3. Non-OK results, such as a cancelled flow, do
     * nothing here.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
            for (Purchase purchase : list) {
                if (!purchase.e()) {
                    acknowledgePurchase(purchase);
                }
            }
            QueryPurchaseHistoryParams queryPurchaseHistoryParams =
                    QueryPurchaseHistoryParams.a()
                            .setProductType(BillingClient.SkuType.SUBS)
                            .a();
            AppConfig.billing.client.queryPurchaseHistoryAsync(queryPurchaseHistoryParams, new PurchaseHistoryResponseListener() {
                @Override
                public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                    if (billingResult.b() == BillingClient.BillingResponseCode.OK && list != null) {
                        AppConfig.billing.purchaseHistory.clear();
                        AppConfig.billing.purchaseHistory.addAll(list);
                        AppConfig.billing.historyLoaded = true;
                        new PurchaseWriter(list, messageHandler, 3).writePurchases();
                    }
                }
            });
        }
    }

    /**
     * Does nothing until billing has connected and AppConfig.billing.client is set. The offer
     * token is a() of the first element of the product's e() list, so only that first offer is
     * used. The outcome of the flow arrives later in onPurchasesUpdated.
     */
    @Override
    public void onSubscriptionSelected(ProductDetails skuDetails) {
        if (AppConfig.billing.client != null) {

            String offerToken = skuDetails.e().get(0).a();

            ImmutableList<BillingFlowParams.ProductDetailsParams> sdp = ImmutableList.of(
                    BillingFlowParams.ProductDetailsParams
                            .a().setProductDetails(skuDetails)
                            .setOfferToken(offerToken)
                            .a()
            );
            BillingFlowParams bfp = BillingFlowParams.a()
                    .setProductDetailsParamsList(sdp)
                    .a();
            BillingResult billingResult = AppConfig.billing.client.launchBillingFlow(this, bfp);
        }
    }

    /**
     * Inflates the layout and finds the views; must run before anything uses list, adapter,
     * spinner or adContainer. The spinner starts INVISIBLE and onCreate shows it afterwards. With
     * SUBSCRIPTION false the product list is hidden, though billing still connects and loads.
     */
    public void setupViews() {
        setContentView(R.layout.fragment_subscription_list);
        // resumeTimers applies to every WebView in the process, so this unattached instance exists
        // to make that call.
        WebView webView = new LollipopFixedWebView(SubscriptionFragment.this);
        webView.resumeTimers();
        list = findViewById(R.id.list);
        adContainer = findViewById(R.id.adView);
        spinner = findViewById(R.id.spin_kit);
        spinner.setVisibility(View.INVISIBLE);
        closeButton = findViewById(R.id.closebutton);
        notAvailableText = findViewById(R.id.not_available);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        EditText uuidField = findViewById(R.id.uuid);
        uuidField.setText(Prefs.getString("UID", ""));
        TextView copyUUIDLabel=findViewById(R.id.textView3);
        // Tapping the label refills the field from the stored UID, restoring it after any edits.
        copyUUIDLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uuidField.setText(Prefs.getString("UID", ""));
            }
        });

        Boolean subscribe = Prefs.getBoolean("SUBSCRIPTION", true);

        adapter = new SubscriptionAdapter(context, listener, adHost);
        list.setAdapter(adapter);

        if (!subscribe) {
            list.setVisibility(View.GONE);
        }

        loadAds();
    }

    /**
     * Converts the screen width from pixels to dp for an adaptive anchored banner: 1080 px at
     * density 2.75 gives 392.72, truncated to 392 dp. It reads context, so onCreate must have set
     * it.
     */
    public final AdSize buildAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // setupViews passes listener and adHost to the adapter, so both are assigned before it
        // runs.
        this.listener = this;
        this.adHost = this;
        setupViews();
        spinner.setVisibility(View.VISIBLE);

        // Assigned before the billing thread starts, so it is ready before any acknowledge
        // request.
        this.acknowledgeListener = billingResult -> {
            handleAcknowledge(billingResult);
        };

        // startConnection is asynchronous, so this thread ends soon after; later work happens in
        // the billing callbacks.
        Thread connect = new Thread() {
            @Override
            public void run() {
                connectBilling(SubscriptionFragment.this);
            }
        };
        connect.start();
    }

    /**
     * Acknowledges only purchases in PURCHASED state whose e() is false, passing c() as the
     * purchase token; pending purchases are skipped. Its callers here are billing callbacks, which
     * run after startBillingClient has built billingClient.
     */
    public void acknowledgePurchase(Purchase purchase) {
        if ((purchase.b() == Purchase.PurchaseState.PURCHASED) && (!purchase.e())) {
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.b().setPurchaseToken(purchase.c()).a();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
        }
    }

    public static void connectBilling(SubscriptionFragment theFragment) {
        theFragment.startBillingClient();
    }

    /**
     * Builds the client with this activity as PurchasesUpdatedListener and connects. On OK it
     * starts loadSkuDetails and then publishes the client in AppConfig.billing.client, which gates
     * onSubscriptionSelected. On a failed setup or a disconnect it clears that field and posts 6
     * or 11.
     */
    public final void startBillingClient() {
        billingClient = BillingClient.newBuilder(context).b().setListener(this).a();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int rc = billingResult.b();
                if (rc == BillingClient.BillingResponseCode.OK) {
                    loadSkus(SubscriptionFragment.this);
                    AppConfig.billing.client = getBillingClient(SubscriptionFragment.this);
                } else {
                    AppConfig.billing.client = null;
                    getMessageHandler(SubscriptionFragment.this).sendEmptyMessage(6);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                AppConfig.billing.client = null;
                getMessageHandler(SubscriptionFragment.this).sendEmptyMessage(11);
            }
        });
    }

    public static void loadSkus(SubscriptionFragment theFragment) {
        theFragment.loadSkuDetails();
    }

    /**
     * Sends two independent queries. Owned subscriptions whose e() is false and whose token c() is
     * non-empty are acknowledged; an exception for one purchase is recorded to Crashlytics and the
     * loop goes on. The product query asks for the four subscription ids. Its success replaces
     * AppConfig.billing.productDetails, posts 0, then queries purchase history; that success
     * replaces purchaseHistory and hands it to PurchaseWriter with code 1. A failed product query
     * posts 2.
     */
    public final void loadSkuDetails() {
        QueryPurchasesParams params =
                QueryPurchasesParams.a()
                        .setProductType(BillingClient.SkuType.SUBS)
                        .a();
        billingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                for (Purchase purchase : list) {
                    try {
                        if (!purchase.e()) {
                            if (purchase.c().length() > 0) {
                                acknowledgePurchase(purchase);
                            }
                        }
                    } catch (Exception ex) {
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                }
            }
        });
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.a()
                .c(BillingClient.SkuType.SUBS)
                .b("subs_1_month")
                .a();
        QueryProductDetailsParams.Product product2 = QueryProductDetailsParams.Product.a()
                .c(BillingClient.SkuType.SUBS)
                .b("subs_3_month")
                .a();
        QueryProductDetailsParams.Product product3 = QueryProductDetailsParams.Product.a()
                .c(BillingClient.SkuType.SUBS)
                .b("subs_6_month")
                .a();
        QueryProductDetailsParams.Product product4 = QueryProductDetailsParams.Product.a()
                .c(BillingClient.SkuType.SUBS)
                .b("subs_12_month")
                .a();
        productList.add(product);
        productList.add(product2);
        productList.add(product3);
        productList.add(product4);
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.a()
                        .setProductList(productList)
                        .a();
        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                        if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                            // clear followed by addAll replaces the shared list's contents in
                            // place, so any holder of the same list sees the new items.
                            AppConfig.billing.productDetails.clear();
                            AppConfig.billing.productDetails.addAll(list);
                            getMessageHandler(SubscriptionFragment.this).sendEmptyMessage(0);

                            QueryPurchaseHistoryParams queryPurchaseHistoryParams =
                                    QueryPurchaseHistoryParams.a()
                                            .setProductType(BillingClient.SkuType.SUBS)
                                            .a();
                            getBillingClient(SubscriptionFragment.this).queryPurchaseHistoryAsync(queryPurchaseHistoryParams, new PurchaseHistoryResponseListener() {
                                @Override
                                public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                                    if (billingResult.b() == BillingClient.BillingResponseCode.OK && list != null) {
                                        AppConfig.billing.purchaseHistory.clear();
                                        AppConfig.billing.purchaseHistory.addAll(list);
                                        AppConfig.billing.historyLoaded = true;
                                        new PurchaseWriter(list, getMessageHandler(SubscriptionFragment.this), 1).writePurchases();
                                    }
                                }
                            });
                        } else {
                            getMessageHandler(SubscriptionFragment.this).sendEmptyMessage(2);
                        }
                    }
                });
    }

    /**
     * Same gating as the settings screen: nothing for premium users, or when FORCEADSREMOVAL is
     * true or ENABLEADS is false. With ADMOB on it adds at most one banner, either AdMob sized by
     * buildAdSize or a 320x50 Smaato banner. With ADMOB off, existing banners are hidden and
     * destroyed but stay in the container.
     */
    public void loadAds() {
        if (AppUtils.isPremium()) return;
        if (Prefs.getBoolean("FORCEADSREMOVAL", false)) return;
        if (!Prefs.getBoolean("ENABLEADS", true)) return;
        if (Prefs.getBoolean("ADMOB", true)) {
            if (adContainer.getChildCount() > 0) return;
            String type = Prefs.getString("ADMOB_TYPE", "admob");
            switch (type) {
                case "admob":
                    adView = new AdView(context);
                    adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    AdSize adSize = buildAdSize();
                    adView.setAdSize(adSize);
                    adContainer.addView(adView);
                    adView.loadAd(adRequest);
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // clearAds may have nulled adView before an ad arrives.
                            if (adView != null) {
                                adView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    break;
                case "smaato":
                    smaatoView = new BannerView(context);
                    // The Smaato listener callbacks are empty, and the banner is added whatever
                    // the load outcome.
                    smaatoView.loadAd(getString(R.string.smaato_ads), BannerAdSize.XX_LARGE_320x50);
                    smaatoView.setEventListener(new com.smaato.sdk.banner.widget.BannerView.EventListener() {
                        @Override
                        public void onAdLoaded(com.smaato.sdk.banner.widget.BannerView bannerView) {

                        }

                        @Override
                        public void onAdFailedToLoad(com.smaato.sdk.banner.widget.BannerView bannerView, BannerError bannerError) {

                        }

                        @Override
                        public void onAdImpression(com.smaato.sdk.banner.widget.BannerView bannerView) {

                        }

                        @Override
                        public void onAdClicked(com.smaato.sdk.banner.widget.BannerView bannerView) {

                        }

                        @Override
                        public void onAdTTLExpired(com.smaato.sdk.banner.widget.BannerView bannerView) {

                        }
                    });
                    adContainer.addView(smaatoView);
                    break;
            }
        } else {
            if (adView != null) {
                adView.setVisibility(View.GONE);
                adView.destroy();
            }
            if (smaatoView != null) {
                smaatoView.setVisibility(View.GONE);
                smaatoView.destroy();
            }
        }
    }

    /**
     * Static accessors used from the anonymous billing callbacks to reach this activity's client
     * and handler.
     */
    public static BillingClient getBillingClient(SubscriptionFragment theFragment) {
        return theFragment.billingClient;
    }

    public static Handler getMessageHandler(SubscriptionFragment theFragment) {
        return theFragment.messageHandler;
    }
}
