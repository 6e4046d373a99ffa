package com.GalvoTia.defaults.subscription;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.j_2;

/**
 * Pairs a product with its purchase. addItems creates these with a null purchase.
 */
public class SubscriptionItem
{
    public j_2 product;
    public PurchaseHistoryRecord purchase;

    public SubscriptionItem(j_2 product, PurchaseHistoryRecord purchase)
    {
        this.product=product;
        this.purchase=purchase;
    }
}
