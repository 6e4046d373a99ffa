// Stand-in for Google Play Billing (no registry serves it here): answers unpaid.
package com.android.billingclient.api;

/** b(): the response code. */
public class BillingResult {
    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int b() {
        return responseCode;
    }
}
