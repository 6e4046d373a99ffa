/*
 * Sends the support form over HTTP and reports the outcome to a Handler as one of two message
 * codes. run builds a Retrofit client, posts the fields given to the constructor, parses the JSON
 * reply with Gson and posts successMessage or failureMessage.
 */
package com.GalvoTia.defaults.support;

import android.os.Handler;

import config.AppConfig;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

public class SupportRequestTask implements Runnable {
  public String zone, language, userId, version, appName;
  public String model;
  public Handler handler;
  /**
   * Message codes the receiving Handler compares against msg.what.
   */
  public static int successMessage = 100101;
  public static int failureMessage = 100102;

  public SupportRequestTask(String zone, String language, String model, String userId, String version, String appName, Handler handler) {
    this.zone = zone;
    this.language = language;
    this.model = model;
    this.handler = handler;
    this.userId = userId;
    this.version = version;
    this.appName = appName;
  }

  @Override
  public void run() {
    Retrofit retrofit = new Retrofit.Builder().baseUrl(AppConfig.server.scheme + "://" + AppConfig.server.host + ".com").build();
    SupportApi api = retrofit.create(SupportApi.class);
    try {
      // execute() blocks, so run must be called off the main thread. On a non-2xx status body() is
      // null, so string() throws and the catch reports failure.
      Response<ResponseBody> response = api.postSupportForm(zone, language, model, userId, version, appName).execute();
      Gson gson = new Gson();
      SupportResponse reply = gson.fromJson(response.body().string(), SupportResponse.class);
      // Any result other than exactly "OK" counts as failure, and so does a failed call or an
      // unreadable reply.
      if (reply != null) {
        if (reply.result.equals("OK")) {
          handler.sendEmptyMessage(successMessage);
        } else {
          handler.sendEmptyMessage(failureMessage);
        }
      }
    } catch (Exception e) {
      handler.sendEmptyMessage(failureMessage);
    }
  }
}
