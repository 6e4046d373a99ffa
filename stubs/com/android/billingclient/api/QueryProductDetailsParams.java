// Stand-in for Google Play Billing (no registry serves it here): answers unpaid.
package com.android.billingclient.api;

import java.util.List;

/** a(): builder; a() on the builders: build. Product: c() product type, b() product id. */
public class QueryProductDetailsParams {
    List<Product> productList;

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private final QueryProductDetailsParams params = new QueryProductDetailsParams();

        public Builder setProductList(List<Product> productList) {
            params.productList = productList;
            return this;
        }

        public QueryProductDetailsParams a() {
            return params;
        }
    }

    public static class Product {
        String productId;
        String productType;

        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private final Product product = new Product();

            public Builder b(String productId) {
                product.productId = productId;
                return this;
            }

            public Builder c(String productType) {
                product.productType = productType;
                return this;
            }

            public Product a() {
                return product;
            }
        }
    }
}
