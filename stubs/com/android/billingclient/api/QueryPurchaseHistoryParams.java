// Stand-in for Google Play Billing (no registry serves it here): answers unpaid.
package com.android.billingclient.api;

/** a(): builder; a() on the builder: build. */
public class QueryPurchaseHistoryParams {
    String productType;

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private final QueryPurchaseHistoryParams params = new QueryPurchaseHistoryParams();

        public Builder setProductType(String productType) {
            params.productType = productType;
            return this;
        }

        public QueryPurchaseHistoryParams a() {
            return params;
        }
    }
}
