/*
 * Retrofit endpoint that posts the support form as URL-encoded fields.
 */
package com.GalvoTia.defaults.support;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import okhttp3.ResponseBody;

interface SupportApi {
  /**
   * Each argument goes out under its one-letter form key, and the raw body is left for the caller
   * to parse.
   */
  @FormUrlEncoded
  @POST("/support/sm.php")
  Call<ResponseBody>
  postSupportForm(@Field("z") String zone, @Field("l") String language, @Field("m") String model,
                  @Field("u") String user,
                  @Field("v") String version, @Field("a") String appName);
}
