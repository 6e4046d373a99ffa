/*
 * Reports device, package, version, user and locale to a server endpoint on a background thread,
 * then stores two booleans in Prefs from its JSON reply. The five values are joined with pipes,
 * UTF-8 encoded and sent as URL-safe Base64 in the form field data. The reply is parsed into
 * PhpResponse. FORCEADSREMOVAL and B are each true only when their reply field equals OK, and any
 * exception or null parse writes false to both.
 */
package com.GalvoTia.defaults.phpcallers;

import android.util.Base64;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import config.AppConfig;
import config.Prefs;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class AdsFlagChecker {

    public String deviceId, packageName, versionName, userId, locale;

    public AdsFlagChecker(String deviceId, String packageName, String versionName, String userId, String locale) {
        this.deviceId = deviceId;
        this.packageName = packageName;
        this.versionName = versionName;
        this.userId = userId;
        this.locale = locale;
    }

    public void start() {
        // Only three values go to the task; userId and locale are read from this outer instance
        // when the payload is built, because the task is an inner class.
        Runnable task = new FlagCheckTask(deviceId, packageName, versionName);
        Thread thread = new Thread(task);
        thread.start();
    }

    public interface FlagApi {
        @FormUrlEncoded
        @POST("/deprem/idwriterbver.php")
        Call<ResponseBody> postData(@Field("data") String data);
    }

    public class FlagCheckTask implements Runnable {

        public String deviceId, packageName, versionName;

        public FlagCheckTask(String deviceId, String packageName, String versionName) {
            this.deviceId = deviceId;
            this.packageName = packageName;
            this.versionName = versionName;
        }

        public void checkFlags() {

            // Field order is package, device, version, user, locale, and a null value becomes the
            // text null.
            String data = packageName + "|" + deviceId + "|" + versionName + "|" + userId + "|" + locale;
            byte[] bs = new byte[0];
            try {
                bs = data.getBytes(StandardCharsets.UTF_8);
            } catch (Exception ignored) {
            }
            // NO_WRAP keeps the string on one line with no line breaks, and URL_SAFE uses - and _
            // in place of + and /.
            String base64Data = Base64.encodeToString(bs, Base64.NO_WRAP | Base64.URL_SAFE);

            Retrofit retrofit = new Retrofit
                    .Builder()
                    .baseUrl(AppConfig.server.scheme + "://" + AppConfig.server.host + ".com")
                    .build();

            FlagApi flagApi = retrofit.create(FlagApi.class);
            try {
                // A blocking call, which is allowed because it runs on the task's own thread
                // rather than the main thread.
                Response<ResponseBody> response = flagApi.postData(base64Data).execute();
                Gson converter = new Gson();
                // A null body, a failed parse or a null status or flag throws into the catch
                // below. Both keys then end false, even if FORCEADSREMOVAL was already written as
                // true.
                PhpResponse phpResponse = converter.fromJson(response.body().string(), PhpResponse.class);
                if (phpResponse != null) {
                    if (phpResponse.status.equals("OK"))
                        Prefs.putBoolean("FORCEADSREMOVAL", true);
                    else
                        Prefs.putBoolean("FORCEADSREMOVAL", false);

                    if (phpResponse.flag.equals("OK"))
                        Prefs.putBoolean("B", true);
                    else
                        Prefs.putBoolean("B", false);
                    // Skips the fallback writes below, which run only after an exception or a null
                    // parse.
                    return;
                }
            } catch (Exception ignored) {
            }
            Prefs.putBoolean("FORCEADSREMOVAL", false);
            Prefs.putBoolean("B", false);
        }

        @Override
        public void run() {
            checkFlags();
        }
    }

}
