/*
 * Sends a word-of-day entry (user id, app name, title, text) to a PHP endpoint as one
 * Base64-encoded form field, without reporting back to the caller. send() copies the four values
 * into a WordOfDaySender and runs it on a new thread. The sender joins the values with '|',
 * encodes the UTF-8 bytes, builds an OkHttp client and a Retrofit instance for this one call, and
 * enqueues an asynchronous POST through WordOfDayService. The callbacks look at the response but
 * keep nothing, so no result or error reaches the caller.
 */
package com.GalvoTia.defaults.phpcallers;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import config.AppConfig;

import model.WordOfDayResponse;

public class WordOfDayPoster {

    public String uid;
    public String appname;
    public String title;
    public String text;

    public WordOfDayPoster(String uid, String appname, String title, String text) {
        this.uid = uid;
        this.appname = appname;
        this.title = title;
        this.text = text;
    }

    /**
     * Returns right away; the new thread only builds and enqueues the request, and Retrofit
     * carries out the HTTP exchange on its own executor.
     */
    public void send() {
        WordOfDaySender wordOfDaySender = new WordOfDaySender(this.uid, this.appname, this.title, this.text);
        Thread thread = new Thread(wordOfDaySender);
        thread.start();
    }

    /**
     * Retrofit interface; the path starts with '/', so it resolves against the host of the base
     * URL, and the single 'data' field is sent form-url-encoded.
     */
    public interface WordOfDayService {

        @FormUrlEncoded
        @POST("/worddef/wordofday_writer.php")
        public Call<WordOfDayResponse> postData(@Field("data") String data);
    }

    /**
     * Keeps its own references to the four values, so reassigning the poster's fields after send()
     * does not change a send already started.
     */
    public class WordOfDaySender implements Runnable {

        public String uid;
        public String appname;
        public String title;
        public String text;

        public WordOfDaySender(String uid, String appname, String title, String text) {
            this.uid = uid;
            this.appname = appname;
            this.title = title;
            this.text = text;
        }

        @Override
        public void run() {
            post();
        }

        public void post() {
            // '|' separates the fields, so any '|' in the title becomes '/'; uid, appname and text
            // are not rewritten. Example: uid u1, app dict, title a|b and text hi give
            // u1|dict|a/b|hi.
            title = title.replace("|", "/");
            String data = uid + "|" + appname + "|" + title + "|" + text;
            byte[] bytes = new byte[0];
            try {
                bytes = data.getBytes(StandardCharsets.UTF_8);
            } catch (Exception ex) {

            }
            // URL_SAFE uses '-' and '_' in place of '+' and '/', and NO_WRAP leaves out line
            // breaks, so the value goes into the form field as one line.
            String encoded = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
            OkHttpClient client =
                    new OkHttpClient.Builder()
                            .addInterceptor(
                                    new Interceptor() {
                                        @Override
                                        public okhttp3.Response intercept(Chain chain)
                                                throws IOException {
                                            okhttp3.Response originalResponse = chain.proceed(chain.request());
                                            originalResponse.code();
                                            return originalResponse;
                                        }
                                    })
                            .build();
            Gson jsonConverter = new GsonBuilder().setLenient().create();

            Retrofit retrofit =
                    new Retrofit.Builder()
                            .addConverterFactory(GsonConverterFactory.create(jsonConverter))
                            .client(client)
                            .baseUrl(AppConfig.server.scheme + "://" + AppConfig.server.host + ".com")
                            .build();
            WordOfDayService retrofitInterface = retrofit.create(WordOfDayService.class);
            try {
                Call<WordOfDayResponse> call = retrofitInterface.postData(encoded);
                // enqueue returns at once; on Android, Retrofit delivers onResponse or onFailure
                // on the main thread.
                call.enqueue(
                        new Callback<WordOfDayResponse>() {
                            @Override
                            public void onResponse(Call<WordOfDayResponse> call, Response<WordOfDayResponse> response) {
                                if (response.isSuccessful()) {
                                    WordOfDayResponse reply = null;
                                    reply = response.body();
                                    if (reply != null) {
                                        reply.getResult();
                                    }
                                } else {
                                    response.code();
                                }
                            }

                            @Override
                            public void onFailure(Call<WordOfDayResponse> call, Throwable t) {
                            }
                        });
            } catch (Exception ex) {

            }
        }
    }
}
