/*
 * Posts a word, package name, locale and date to a word-of-day endpoint on a new thread and passes
 * the raw reply text to the caller's Handler. The values are pipe-joined, UTF-8 encoded and sent
 * as URL-safe Base64 in the form field data. The bundle holds the reply under data, which is empty
 * after a failed call or null body, plus code set to json.
 */
package com.GalvoTia.defaults.phpcallers;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import config.AppConfig;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class WordOfDayFetcher {

    public String word, packageName, date, locale;
    public Handler handler;

    /**
     * Parameter order is word, package, locale, date, which is the same order the task constructor
     * and the payload use.
     */
    public WordOfDayFetcher(String word, String packageName, String locale, String date, Handler handler) {
        this.word = word;
        this.packageName = packageName;
        this.date = date;
        this.locale = locale;
        this.handler = handler;
    }

    public void start() {
        Runnable task = new FetchTask(word, packageName, locale, date);
        Thread thread = new Thread(task);
        thread.start();
    }

    public interface WordOfDayApi {
        @FormUrlEncoded
        @POST("/worddef/wordofday_selector.php")
        Call<ResponseBody> postData(@Field("data") String data);
    }

    public class FetchTask implements Runnable {

        public String word, packageName, date, locale;

        public FetchTask(String word, String packageName, String locale, String date) {
            this.word = word;
            this.packageName = packageName;
            this.date = date;
            this.locale = locale;
        }

        public void fetch() {
            Retrofit retrofit = new Retrofit
                    .Builder()
                    .baseUrl(AppConfig.server.scheme + "://" + AppConfig.server.host + ".com")
                    .build();

            WordOfDayApi wordOfDayApi = retrofit.create(WordOfDayApi.class);
            String result = "";

            // Date is the last field; for example, a, p, en and d become a|p|en|d before encoding.
            String data = word + "|" + packageName + "|" + locale + "|" + date;
            byte[] bs = new byte[0];
            try {
                bs = data.getBytes(StandardCharsets.UTF_8);
            } catch (Exception ignored) {
            }
            String base64Data = Base64.encodeToString(bs, Base64.NO_WRAP | Base64.URL_SAFE);

            Response<ResponseBody> response;
            try {
                response = wordOfDayApi.postData(base64Data).execute();
            } catch (Exception e) {
                // A failed call posts the empty string, as a null body does.
                response = null;
            }

            // Reading the body can throw, and the result then stays empty.
            try {
                if (response != null && response.body() != null)
                    result = response.body().string();
            } catch (Exception ignored) {
            }

            Message msg = new Message();
            Bundle b = new Bundle();
            b.putString("data", result);
            // Unlike WordFetcher's message, this bundle also carries code set to json next to the
            // data.
            b.putString("code", "json");
            msg.setData(b);
            handler.sendMessage(msg);
        }

        @Override
        public void run() {
            fetch();
        }
    }

}
