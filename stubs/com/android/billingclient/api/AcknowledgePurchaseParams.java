// Stand-in for Google Play Billing (no registry serves it here): answers unpaid.
package com.android.billingclient.api;

/** b(): builder; a(): build. */
public class AcknowledgePurchaseParams {
    String purchaseToken;

    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams a() {
            return params;
        }
    }
}
