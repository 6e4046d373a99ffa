// Stand-in for Google Play Billing (no registry serves it here): answers unpaid.
package com.android.billingclient.api;

import java.util.List;

/** b(): purchase state; c(): purchase token; e(): acknowledged. */
public class Purchase {
    final List<String> products;
    final String purchaseToken;
    final long purchaseTime;
    volatile boolean acknowledged;

    Purchase(List<String> products, String purchaseToken, long purchaseTime) {
        this.products = products;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
    }

    public int b() {
        // Always PURCHASED here. The Play library may also report a pending purchase.
        return PurchaseState.PURCHASED;
    }

    public String c() {
        return purchaseToken;
    }

    public boolean e() {
        return acknowledged;
    }

    public @interface PurchaseState {
        int PURCHASED = 1;
    }
}
