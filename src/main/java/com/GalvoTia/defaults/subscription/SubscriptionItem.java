/*
 * Pairs a product with an optional purchase record; SubscriptionAdapter creates each item with a
 * null record.
 */
package com.GalvoTia.defaults.subscription;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.ProductDetails;

public class SubscriptionItem
{
    public ProductDetails product;
    public PurchaseHistoryRecord purchase;

    public SubscriptionItem(ProductDetails product, PurchaseHistoryRecord purchase)
    {
        this.product=product;
        this.purchase=purchase;
    }
}
