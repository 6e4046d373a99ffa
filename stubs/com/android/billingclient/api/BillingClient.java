// Stand-in for Google Play Billing (no registry serves it here): answers unpaid. Its store sells
// the four subscriptions of the catalog below; no purchase exists unless a test places one
// (placeTestPurchase), and the purchase flow answers USER_CANCELED. Listeners are called on the
// calling thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BillingClient {
    /** Product id, name, description, billing period, price, currency. */
    private static final String[][] CATALOG = {
            {"subs_1_month", "1 month", "No ads for 1 month", "P1M", "0.99", "USD"},
            {"subs_3_month", "3 months", "No ads for 3 months", "P3M", "2.49", "USD"},
            {"subs_6_month", "6 months", "No ads for 6 months", "P6M", "4.49", "USD"},
            {"subs_12_month", "12 months", "No ads for 12 months", "P1Y", "7.99", "USD"},
    };
    private static final List<Purchase> purchases = new CopyOnWriteArrayList<>();
    private static boolean refuseConnection;

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test hook: the store holds a purchased, unacknowledged subscription. */
    public static void placeTestPurchase(String productId, String purchaseToken, long purchaseTime) {
        purchases.add(new Purchase(Collections.singletonList(productId), purchaseToken, purchaseTime));
    }

    /** Test hook: while set, startConnection answers BILLING_UNAVAILABLE. */
    public static void refuseConnection(boolean refuse) {
        refuseConnection = refuse;
    }

    /** Test hook: no purchases, connections accepted. */
    public static void resetTestStore() {
        purchases.clear();
        refuseConnection = false;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Answers at once and never reports a disconnect. The Play library binds to a billing service
     * and may later call onBillingServiceDisconnected.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(refuseConnection ? BillingResponseCode.BILLING_UNAVAILABLE : BillingResponseCode.OK));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            for (String[] p : CATALOG) {
                if (SkuType.SUBS.equals(product.productType) && p[0].equals(product.productId)) {
                    found.add(new ProductDetails(p[0], p[1], p[2], p[3], p[4], p[5]));
                }
            }
        }
        responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        // The requested product type is ignored and every placed purchase is returned. The Play
        // library returns only purchases of the type asked for.
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>(purchases));
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener responseListener) {
        // The product type in params is ignored here too. Every placed purchase becomes a history
        // record.
        List<PurchaseHistoryRecord> history = new ArrayList<>();
        for (Purchase purchase : purchases) {
            history.add(new PurchaseHistoryRecord(purchase));
        }
        responseListener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK), history);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (Purchase purchase : purchases) {
            if (purchase.purchaseToken.equals(params.purchaseToken)) {
                purchase.acknowledged = true;
                code = BillingResponseCode.OK;
            }
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(code));
    }

    /** Nobody pays here: the flow ends as if the user cancelled it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult cancelled = new BillingResult(BillingResponseCode.USER_CANCELED);
        listener.onPurchasesUpdated(cancelled, null);
        return cancelled;
    }

    /** b(): enable pending purchases; a(): build. */
    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder b() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds without any checks, and b() records nothing. The Play library rejects a builder
         * without a listener or without pending purchases enabled.
         */
        public BillingClient a() {
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String SUBS = "subs";
    }
}
