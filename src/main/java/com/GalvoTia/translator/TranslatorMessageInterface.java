/*
 * Receives Firebase Cloud Messaging pushes and turns notification bodies into local system
 * notifications. onMessageReceived filters by the "ACTIVE" data key and the stored ACTIVE_USER
 * flag, decodes Base64 bodies when an "ENC" data key is present, and drops test messages. It saves
 * the text as a JSON string in notification.ska and then calls showNotification. showNotification
 * makes sure a high-importance channel exists on Android O and later, and posts under one fixed id
 * with a tap action that opens TranslatorMainActivity.
 */
package com.GalvoTia.translator;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import androidx.core.app.NotificationCompat;

import java.io.FileWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import com.google.gson.Gson;

import config.AppConfig;
import config.Prefs;

import util.NotificationSetup;

public class TranslatorMessageInterface extends FirebaseMessagingService {
  /**
   * The same id creates the channel and builds each notification. They must match, or the
   * notification is not shown on Android O and later.
   */
  public String channelId = "TranslatorChannel";

  public final void showNotification(String message, String title) {
    Intent intent = new Intent(AppConfig.context, TranslatorMainActivity.class);
    // CLEAR_TOP removes any activities above an existing TranslatorMainActivity in the task
    // instead of stacking another on top.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    PendingIntent pendingIntent;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // FLAG_IMMUTABLE exists only from Android M, hence the version check. ONE_SHOT lets the
      // pending intent be used once.
      pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
    } else {
      pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
    }
    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    NotificationManager notificationManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      String name = getString(R.string.translator_info_channel);
      NotificationSetup.ensure();
      // Creating a channel whose id already exists does not add a second one, so running this for
      // every message does not duplicate channels.
      NotificationChannel mChannel = new NotificationChannel(channelId,
          "TranslatorChannel", NotificationManager.IMPORTANCE_HIGH);
      mChannel.setDescription(name);
      mChannel.enableLights(true);
      mChannel.setLightColor(Color.RED);
      mChannel.enableVibration(false);
      mChannel.setShowBadge(true);
      if (notificationManager != null) {
        notificationManager.createNotificationChannel(mChannel);
      }
    }
    if (title == null || title.length() == 0) {
      title = getString(R.string.app_name);
    }
    NotificationCompat.Builder notificationBuilder =
        new NotificationCompat.Builder(AppConfig.context, channelId)
            .setSmallIcon(R.drawable.appstore_icon)
            .setLargeIcon(BitmapFactory.decodeResource(AppConfig.context.getResources(), R.mipmap.appstore_icon))
            .setContentTitle(title)
            .setContentText(message)
            .setTicker(message)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
            .setContentIntent(pendingIntent);
    if (notificationManager != null) {
      // A constant id means each new push replaces the previous notification instead of adding
      // another.
      notificationManager.notify(2912999, notificationBuilder.build());
    }
  }

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    // When AppConfig.context is still null, this service becomes the context that showNotification
    // and the file path below rely on.
    if (AppConfig.context == null) {
      AppConfig.context = this;
    }
    Prefs.init(this);
    Log.d("TranslatorApp", "From: " + remoteMessage.getFrom());
    if (remoteMessage.getData().size() > 0) {
      Log.d("TranslatorApp", "Message data payload: " + remoteMessage.getData());
    }
    Prefs.getString("HABERKANALI", "");
    if (remoteMessage.getNotification() != null) {
      Log.d("TranslatorApp", "Message Notification Body: " + remoteMessage.getNotification().getBody());
    }
    // When "ACTIVE" is present with any value, the message goes on only if ACTIVE_USER is stored
    // as true.
    String restrictedNotificationData = remoteMessage.getData().get("ACTIVE");
    if (restrictedNotificationData != null) {
      if (!Prefs.getBoolean("ACTIVE_USER", false)) {
        return;
      }
    }
    // Only the presence of "ENC" matters. When it is present, the body is decoded from Base64
    // without line wrapping into UTF-8 text; otherwise the body is used as is, and a missing
    // notification or body ends here.
    String base64 = remoteMessage.getData().get("ENC");
    String msgData;
    if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null && base64 != null) {
      byte[] data = Base64.decode(remoteMessage.getNotification().getBody(), Base64.NO_WRAP);
      try {
        msgData = new String(data, "UTF-8"); // Decode using utf-8
      } catch (UnsupportedEncodingException e) {
        return;
      }
    } else {
      if (remoteMessage.getNotification() == null) {
        return;
      }
      if (remoteMessage.getNotification().getBody() == null) {
        return;
      }
      msgData = remoteMessage.getNotification().getBody();
    }

    if (remoteMessage.getNotification() != null) {
      if (remoteMessage.getNotification().getBody() != null) {
        String msg = msgData;
        // Bodies containing "testtranslator" are neither saved nor shown.
        if (!msg.contains("testtranslator")) {
          // Gson writes the text as a quoted JSON string, so hi "x" becomes "hi \"x\"".
          String msgJson = new Gson().toJson(msg);

          try {
            // Each message overwrites the file. A write failure is ignored, so the notification
            // still appears.
            String fileOutput = AppConfig.context.getFilesDir().getPath() + "/notification.ska";
            try (Writer writer = new FileWriter(fileOutput)) {
              writer.write(msgJson);
              writer.flush();
            }
          } catch (Exception ex) {
          }

          showNotification(msg, remoteMessage.getNotification().getTitle());
        }
      }
    }
  }
}
