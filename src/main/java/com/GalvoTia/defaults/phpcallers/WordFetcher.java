/*
 * Posts a word, package name and locale to a word-lookup endpoint on a new thread and hands the
 * raw reply text to the caller's Handler. The values are pipe-joined, UTF-8 encoded and sent as
 * URL-safe Base64 in the form field data. The message bundle carries the reply under key data,
 * which is the empty string when the call fails or the body is null.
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

public class WordFetcher {

    public String word, packageName, locale;
    /**
     * Messages are delivered on the thread of this handler's Looper, so a main-thread handler can
     * update views directly.
     */
    public Handler handler;
    public WordFetcher(String word, String packageName, String locale, Handler handler) {
        this.word = word;
        this.packageName = packageName;
        this.locale = locale;
        this.handler = handler;
    }

    public void start() {
        Runnable task = new FetchTask(word, packageName, locale);
        Thread thread = new Thread(task);
        thread.start();
    }

    public interface WordApi {
        @FormUrlEncoded
        @POST("/worddef/word_selector.php")
        Call<ResponseBody> postData(@Field("data") String data);
    }

    public class FetchTask implements Runnable {

        public String word, packageName, locale;

        public FetchTask(String word, String packageName, String locale) {
            this.word = word;
            this.packageName = packageName;
            this.locale = locale;
        }

        public void fetch() {
            // No converter factory is added, so the call yields the raw ResponseBody read as text
            // below.
            Retrofit retrofit = new Retrofit
                    .Builder()
                    .baseUrl(AppConfig.server.scheme + "://" + AppConfig.server.host + ".com")
                    .build();

            WordApi wordApi = retrofit.create(WordApi.class);
            String result = "";


            // Field order is word, package, locale; values are not escaped, so a pipe inside the
            // word adds an extra separator.
            String data = word + "|" + packageName + "|" + locale;
            byte[] bs = new byte[0];
            try {
                bs = data.getBytes(StandardCharsets.UTF_8);
            } catch (Exception ignored) {
            }
            String base64Data = Base64.encodeToString(bs, Base64.NO_WRAP | Base64.URL_SAFE);

            Response<ResponseBody> response;
            try {
                response = wordApi.postData(base64Data).execute();
            } catch (Exception e) {
                // A network failure posts the empty string, as a null body does.
                response = null;
            }


            // Reading the body can throw, and the result then stays empty.
            try {
                if (response != null && response.body() != null)
                    result = response.body().string();
            } catch (Exception ignored) {
            }

            // The message is sent even when result is empty, so the handler has to read an empty
            // data string as no reply.
            Message msg = new Message();
            Bundle b = new Bundle();
            b.putString("data", result);
            msg.setData(b);
            handler.sendMessage(msg);
        }

        @Override
        public void run() {
            fetch();
        }
    }

}
