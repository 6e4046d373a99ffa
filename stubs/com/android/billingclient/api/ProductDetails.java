// Stand-in for Google Play Billing (no registry serves it here): answers unpaid.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/** a(): description; c(): product id; e(): the offers; f(): name. One offer of one phase each. */
public class ProductDetails {
    private final String productId;
    private final String name;
    private final String description;
    private final List<SubscriptionOfferDetails> offers;

    ProductDetails(String productId, String name, String description, String period, String price, String currency) {
        this.productId = productId;
        this.name = name;
        this.description = description;
        // The offer token here is readable text such as subs_1_month:P1M. The Play library hands
        // out an opaque token.
        this.offers = Collections.singletonList(new SubscriptionOfferDetails(productId + ":" + period,
                new PricingPhase(period, price, currency)));
    }

    public String a() {
        return description;
    }

    public String c() {
        return productId;
    }

    public List<SubscriptionOfferDetails> e() {
        return offers;
    }

    public String f() {
        return name;
    }

    /** a(): offer token; b(): pricing phases. */
    public static class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases phases;

        SubscriptionOfferDetails(String offerToken, PricingPhase phase) {
            this.offerToken = offerToken;
            this.phases = new PricingPhases(Collections.singletonList(phase));
        }

        public String a() {
            return offerToken;
        }

        public PricingPhases b() {
            return phases;
        }
    }

    /** a(): the phases. */
    public static class PricingPhases {
        private final List<PricingPhase> list;

        PricingPhases(List<PricingPhase> list) {
            this.list = list;
        }

        public List<PricingPhase> a() {
            return list;
        }
    }

    /** a(): billing period (ISO 8601, P1M); b(): formatted price; c(): currency code. */
    public static class PricingPhase {
        private final String billingPeriod;
        private final String formattedPrice;
        private final String currencyCode;

        PricingPhase(String billingPeriod, String formattedPrice, String currencyCode) {
            this.billingPeriod = billingPeriod;
            this.formattedPrice = formattedPrice;
            this.currencyCode = currencyCode;
        }

        public String a() {
            return billingPeriod;
        }

        /**
         * The price in this stub is the bare amount, such as 0.99. The Play library's formatted
         * price includes the currency symbol.
         */
        public String b() {
            return formattedPrice;
        }

        public String c() {
            return currencyCode;
        }
    }
}
