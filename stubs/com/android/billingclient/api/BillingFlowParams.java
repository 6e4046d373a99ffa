// Stand-in for Google Play Billing (no registry serves it here): answers unpaid.
package com.android.billingclient.api;

import java.util.List;

/** a(): builder; a() on the builders: build. */
public class BillingFlowParams {
    List<ProductDetailsParams> productDetailsParamsList;

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            params.productDetailsParamsList = list;
            return this;
        }

        /**
         * Builds with no checks, so an empty or missing product list still gives a params object,
         * whereas Play Billing's build rejects a flow that has no product details.
         */
        public BillingFlowParams a() {
            return params;
        }
    }

    public static class ProductDetailsParams {
        ProductDetails productDetails;
        String offerToken;

        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private final ProductDetailsParams params = new ProductDetailsParams();

            public Builder setProductDetails(ProductDetails productDetails) {
                params.productDetails = productDetails;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                params.offerToken = offerToken;
                return this;
            }

            public ProductDetailsParams a() {
                return params;
            }
        }
    }
}
