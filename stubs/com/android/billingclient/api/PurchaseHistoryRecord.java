// Stand-in for Google Play Billing (no registry serves it here): answers unpaid.
package com.android.billingclient.api;

import java.util.List;

/** c(): purchase time; d(): purchase token; e(): signature; f(): product ids. */
public class PurchaseHistoryRecord {
    private final Purchase purchase;

    PurchaseHistoryRecord(Purchase purchase) {
        this.purchase = purchase;
    }

    public long c() {
        return purchase.purchaseTime;
    }

    public String d() {
        return purchase.purchaseToken;
    }

    public String e() {
        // Always empty in this stub, unlike the Play library, which gives the purchase's
        // signature.
        return "";
    }

    public List<String> f() {
        return purchase.products;
    }
}
