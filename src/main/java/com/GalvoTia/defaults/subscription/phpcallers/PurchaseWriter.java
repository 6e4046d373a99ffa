/*
 * Sends purchase records to the server for storage. writePurchases starts a background thread only
 * when records is not empty. The task builds JSON with the insert code, UID and package name, plus
 * one entry per record holding its SKU, token, purchase time, signature and formatted start and
 * expiry times. It then Base64-encodes the JSON and posts it as the form field data. Once the call
 * returns without an exception, successMessage is posted to refreshHandler, and the reply body is
 * not read.
 */
package com.GalvoTia.defaults.subscription.phpcallers;

import android.os.Handler;
import android.util.Base64;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Field;

import config.AppConfig;
import config.Prefs;

public class PurchaseWriter
{
    public Handler refreshHandler;
    public int successMessage;
    public List<PurchaseHistoryRecord> records;
    public String insertCode= AppConfig.server.insertCode;
    public String uid= Prefs.getString("UID","");
    public String packageName= Prefs.getString("packagename","");

    public PurchaseWriter(List<PurchaseHistoryRecord> records, Handler refreshHandler, int successMessage)
    {
        this.records=records;
        this.refreshHandler=refreshHandler;
        this.successMessage=successMessage;
    }

    public void writePurchases()
    {
        if(records.size()>0)
        {
            PurchaseWriteTask task=new PurchaseWriteTask(insertCode,uid,packageName,records);
            new Thread(task).start();
        }
    }

    public interface WriterApi
    {
        @retrofit2.http.FormUrlEncoded
        @retrofit2.http.POST("/purchase/purchase_writer.php")
        Call<okhttp3.ResponseBody> postData(@Field("data") String postData);
    }

    public class PurchaseWriteTask implements Runnable
    {
        public String uuid;
        public String packageName;
        public String insertCode;
        public List<PurchaseHistoryRecord> records;

        public PurchaseWriteTask(String insertCode,String uuid,String packageName,List<PurchaseHistoryRecord> records)
        {
            this.uuid=uuid;
            this.packageName=packageName;
            this.insertCode=insertCode;
            this.records=records;
        }

        /**
         * Maps the known SKU strings to a month count. Any other SKU gives 0, so its expiretime
         * equals its starttime.
         */
        public int monthsForSku(String sku)
        {
            switch(sku)
            {
                case "subs_1_month":
                    return 1;
                case "subs_3_month":
                    return 3;
                case "subs_6_month":
                    return 6;
                case "subs_12_month":
                    return 12;
                default:
                    return 0;
            }
        }

        public void postRecords()
        {
            JsonObject wrapper = new JsonObject();
            try
            {
                wrapper.addProperty("insertcode",this.insertCode);
                wrapper.addProperty("uuid",this.uuid);
                wrapper.addProperty("package", packageName);
                JsonArray purchaseItems=new JsonArray();
                for(PurchaseHistoryRecord record:records)
                {
                    // Only the first entry of f() is used, both for the month count and the sku
                    // field.
                    int months=monthsForSku(record.f().get(0));
                    Calendar calendar= Calendar.getInstance();
                    // c() is used as epoch milliseconds: it is set on the calendars and also sent
                    // raw as purchasetime.
                    calendar.setTimeInMillis(record.c());
                    JsonObject item = new JsonObject();
                    item.addProperty("sku", record.f().get(0));
                    item.addProperty("token", record.d());
                    item.addProperty("purchasetime", record.c());
                    item.addProperty("signature", record.e());
                    // Calendar.add clamps to the end of the month, so a subs_1_month purchase at
                    // 31.01 23:00 expires at 28.02 23:00, or 29.02 23:00 in a leap year.
                    calendar.add(Calendar.MONTH,months);
                    // The format uses the device's default time zone, so starttime and expiretime
                    // are local wall-clock strings.
                    DateFormat format=new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
                    Calendar startCalendar= Calendar.getInstance();
                    startCalendar.setTimeInMillis(record.c());
                    item.addProperty("starttime",format.format(startCalendar.getTime()));
                    item.addProperty("expiretime",format.format(calendar.getTime()));

                    purchaseItems.add(item);
                }
                wrapper.add("items",purchaseItems);
            }
            catch (Exception ex)
            {
                FirebaseCrashlytics.getInstance().recordException(ex);
                return;
            }

            String postString=wrapper.toString();
            byte[] bytes = new byte[0];
            try
            {
                bytes = postString.getBytes(StandardCharsets.UTF_8);
            }
            catch (Exception ignored)
            {

            }

            // Uses the same URL-safe, unwrapped Base64 encoding as ExpiredPurchaseSync.
            String encoded= Base64.encodeToString(bytes,Base64.URL_SAFE|Base64.NO_WRAP);
            String url= AppConfig.server.scheme+"://"+ AppConfig.server.host+".com";
            final Retrofit retrofit=new Retrofit.Builder()
                    .baseUrl(url)
                    .build();
            WriterApi service=retrofit.create(WriterApi.class);
            try
            {
                // Success means only that no exception was thrown. The response is not inspected,
                // so an HTTP error status still posts successMessage.
                service.postData(encoded).execute();
                if(refreshHandler!=null)
                {
                    // The caller picks the message code. With a null handler, nothing is posted.
                    refreshHandler.sendEmptyMessage(successMessage);
                }
            }
            catch (Exception ignored)
            {

            }
        }

        @Override
        public void run()
        {
            postRecords();
        }
    }
}
