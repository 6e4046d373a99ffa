/*
 * Asks the server for the current state of a list of purchase tokens and publishes the result.
 * sync starts a background thread only when records is not empty. The task builds JSON with the
 * insert code, package name and each record's d() as token, Base64-encodes it and posts it as the
 * form field data. The JSON array in the reply is parsed into SubscriptionStatus objects and
 * stored in the shared statusByToken. adsHandler then gets 1 or 2, and refreshHandler gets 5.
 * Caught failures in building, sending or reading end the task without posting any message.
 */
package com.GalvoTia.defaults.subscription.phpcallers;

import android.os.Handler;
import android.util.Base64;

import com.GalvoTia.defaults.subscription.SubscriptionStatus;
import com.android.billingclient.api.PurchaseHistoryRecord;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Field;

import config.AppConfig;
import config.Prefs;

public class ExpiredPurchaseSync
{
    public Handler refreshHandler;
    public Handler adsHandler;
    public List<PurchaseHistoryRecord> records;
    public HashMap<String, SubscriptionStatus> statusByToken;
    public String insertCode=AppConfig.server.insertCode;
    public String uid=Prefs.getString("UID","");
    public String packageName=Prefs.getString("packagename","");

    public ExpiredPurchaseSync(List<PurchaseHistoryRecord> records, final Handler adsHandler, final HashMap<String, SubscriptionStatus> statusByToken, Handler refreshHandler)
    {
        this.records=records;
        this.adsHandler=adsHandler;
        this.statusByToken=statusByToken;
        this.refreshHandler=refreshHandler;
    }

    public void sync()
    {

        // With no records no thread starts and no message is sent, so the ads state and labels
        // stay as they were.
        if(records.size()>0)
        {
            ExpiredPurchaseSyncTask task=new ExpiredPurchaseSyncTask();
            new Thread(task).start();
        }
    }

    public interface ExpireApi
    {
        @retrofit2.http.FormUrlEncoded
        @retrofit2.http.POST("/purchase/purchase_expire_selector.php")
        Call<okhttp3.ResponseBody> postExpireData(@Field("data") String postData);
    }

    public class ExpiredPurchaseSyncTask implements Runnable
    {
        public void syncWithServer()
        {
            if(records.size()>0)
            {
                JsonObject wrapper = new JsonObject();
                try
                {
                    wrapper.addProperty("insertcode", insertCode);
                    wrapper.addProperty("package", packageName);
                    JsonArray items = new JsonArray();

                    for (PurchaseHistoryRecord record : records)
                    {
                        JsonObject item = new JsonObject();
                        item.addProperty("token", record.d());
                        items.add(item);
                    }

                    wrapper.add("items",items);
                }
                catch (Exception ex)
                {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    return;
                }

                String postString=wrapper.toString();
                byte[] bytes ={};
                {
                    try
                    {
                        bytes=postString.getBytes(StandardCharsets.UTF_8);
                    }
                    catch (Exception ex)
                    {
                        return;
                    }
                }
                // URL_SAFE uses - and _ in place of + and /, and NO_WRAP leaves out line breaks,
                // so the payload fits in a single form field.
                String encoded= Base64.encodeToString(bytes,Base64.URL_SAFE|Base64.NO_WRAP);
                // The base URL is built from the configured scheme and host, with ".com" appended.
                String url= AppConfig.server.scheme+"://"+ AppConfig.server.host+".com";
                final Retrofit retrofit=new Retrofit.Builder()
                        .baseUrl(url)
                        .build();

                ExpireApi service=retrofit.create(ExpireApi.class);

                Response<okhttp3.ResponseBody> result;
                try
                {
                    // execute() blocks until the reply arrives, which is why the task runs on its
                    // own thread.
                    result = service.postExpireData(encoded).execute();
                }
                catch (Exception ex)
                {
                    return;
                }
                Gson helper=new Gson();
                SubscriptionStatus[] stats;
                try
                {
                    stats= helper.fromJson(result.body().string(), SubscriptionStatus[].class);
                }
                catch (IOException e)
                {
                    return;
                }

                long currentTime= Calendar.getInstance().getTimeInMillis();

                // An empty array stores nothing and posts no message, leaving ENABLEADS unchanged.
                if(stats.length>0)
                {
                    // Ads stay on unless some subscription is valid and not yet expired
                    boolean isSubscribed=false;
                    for(SubscriptionStatus status:stats)
                    {
                        // One status with status 0, type 0 and an expiry at or after now is
                        // enough. For example, one expired status and one that expires tomorrow
                        // still lead to message 2.
                        if(status.getStatus()==0&&status.getType()==0&&status.getExpiryTime()>=currentTime)
                        {
                            isSubscribed=true;
                        }
                        // Every status is stored, including expired ones, and a later entry with
                        // the same token replaces an earlier one.
                        statusByToken.put(status.getToken(),status);
                    }

                    if(!isSubscribed)
                    {
                        adsHandler.sendEmptyMessage(1);
                    }
                    else
                    {
                        adsHandler.sendEmptyMessage(2);
                    }
                    // adsHandler also posts 5 after handling its message, so with both handlers
                    // present the adapter is refreshed twice.
                    if(refreshHandler!=null)
                    {
                        refreshHandler.sendEmptyMessage(5);
                    }
                }
            }
        }

        @Override
        public void run()
        {
            syncWithServer();
        }
    }
}
