package com.GalvoTia.defaults.subscription;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.ArrayList;

/**
 * Holder for the product list, purchase history and billing client. historyLoaded starts false.
 */
public class SubscriptionState
{
    public ArrayList<ProductDetails> productDetails=new ArrayList<>();
    public ArrayList<PurchaseHistoryRecord> purchaseHistory=new ArrayList<>();
    public BillingClient client;
    public Boolean historyLoaded=false;
}
