/*
 * Sends a word with its meaning, example and locale to a word-writing endpoint from a new thread.
 * When the server returns a parseable body, it calls process on the resulting WordOfDayResponse.
 * The payload is pipe-joined, UTF-8 encoded and sent as URL-safe Base64 in field data. Unlike the
 * fetchers here, it uses a lenient Gson converter and an asynchronous enqueue. send therefore
 * returns before the reply arrives, and the callback runs on Retrofit's callback executor, the
 * main thread on Android.
 */
package com.GalvoTia.defaults.phpcallers;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;

import config.AppConfig;
import model.WordOfDayResponse;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class WordWriter {

    public String word, packageName, meaning, example, locale;

    public WordWriter(String word, String packageName, String meaning, String example, String locale) {
        this.word = word;
        this.packageName = packageName;
        this.meaning = meaning;
        this.example = example;
        this.locale = locale;
    }

    public void start() {
        Runnable task = new WriteTask(word, packageName, meaning, example, locale);
        Thread thread = new Thread(task);
        thread.start();
    }

    public interface WordWriterApi {
        @FormUrlEncoded
        @POST("/worddef/word_writer.php")
        Call<WordOfDayResponse> postData(@Field("data") String data);
    }

    public class WriteTask implements Runnable {

        public String word, packageName, meaning, example, locale;

        public WriteTask(String word, String packageName, String meaning, String example, String locale) {
            this.word = word;
            this.packageName = packageName;
            this.meaning = meaning;
            this.example = example;
            this.locale = locale;
        }

        public void send() {

            // The pipe separates the fields in the payload
            meaning = meaning.replace("|", "/");
            // Only meaning and example are cleaned; for example, a meaning a|b is sent as a/b,
            // while word and locale are joined as given. A null meaning or example throws here,
            // ending the thread before any request is made.
            example = example.replace("|", "/");
            String data = word + "|" + packageName + "|" + meaning + "|" + example + "|" + locale;
            byte[] bs = new byte[0];
            try {
                bs = data.getBytes(StandardCharsets.UTF_8);
            } catch (Exception ignored) {
            }
            String base64Data = Base64.encodeToString(bs, Base64.NO_WRAP | Base64.URL_SAFE);

            // The interceptor passes each request through and returns its response unchanged.
            OkHttpClient client = new OkHttpClient
                    .Builder()
                    .addInterceptor((chain) -> {
                        okhttp3.Response response = chain.proceed(chain.request());
                        response.code();
                        return response;
                    })
                    .build();

            // Lenient mode lets Gson accept JSON that strict parsing would reject when it reads
            // the reply.
            Gson converter = new GsonBuilder().setLenient().create();
            Retrofit retrofit = new Retrofit
                    .Builder()
                    .addConverterFactory(GsonConverterFactory.create(converter))
                    .client(client)
                    .baseUrl(AppConfig.server.scheme + "://" + AppConfig.server.host + ".com")
                    .build();

            WordWriterApi writerApi = retrofit.create(WordWriterApi.class);
            try {
                // enqueue returns at once and runs the request on OkHttp's dispatcher, so this
                // thread ends soon after. The catch only sees errors raised while queueing.
                writerApi.postData(base64Data).enqueue(new Callback<WordOfDayResponse>() {
                    @Override
                    public void onResponse(Call<WordOfDayResponse> call, Response<WordOfDayResponse> response) {
                        // A non-2xx status, a null body, or a transport failure reported to
                        // onFailure all end without calling process.
                        if (response.isSuccessful()) {
                            WordOfDayResponse wodresponse = response.body();
                            if (wodresponse != null) {
                                wodresponse.process();
                            }
                        } else {
                            int statusCode = response.code();
                        }
                    }

                    @Override
                    public void onFailure(Call<WordOfDayResponse> call, Throwable t) {
                    }

                });
            } catch (Exception ignored) {}

        }

        @Override
        public void run() {
            send();
        }
    }

}
