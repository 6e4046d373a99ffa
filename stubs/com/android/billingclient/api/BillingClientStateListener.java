// Stand-in for Google Play Billing (no registry serves it here): answers unpaid.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    /**
     * The BillingClient in these stubs never calls this method.
     */
    void onBillingServiceDisconnected();
}
