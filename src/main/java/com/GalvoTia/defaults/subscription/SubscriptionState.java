package com.GalvoTia.defaults.subscription;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.j_2;

import java.util.ArrayList;

/**
 * Holder for the product list, purchase history and billing client. ready starts false.
 */
public class SubscriptionState
{
    public ArrayList<j_2> skuDetails=new ArrayList<>();
    public ArrayList<PurchaseHistoryRecord> purchaseHistory=new ArrayList<>();
    public d_2 billingClient;
    public Boolean ready=false;
}
