/*
 * Robolectric tests for TranslatorMessageInterface, the app's FirebaseMessagingService. Each case
 * builds a MESSAGING_EVENT intent with deliver and hands it to a freshly built service, then
 * checks two results: the body stored in notification.ska under the app's files directory and the
 * notification posted to the NotificationManager. setUp loads AppConfig and Prefs before every
 * test, so both are ready before any message arrives and the ACTIVE_USER flag can be changed
 * between deliveries.
 */
package com.GalvoTia.translator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.google.firebase.messaging.FirebaseMessagingService;

import config.AppConfig;
import config.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TranslatorMessageInterfaceTest {
    private Context context;
    private NotificationManager manager;
    private File file;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppConfig.load(context);
        Prefs.init(context);
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service is expected to keep the last shown body here as a quoted, escaped string
        // literal, so reads compare against JSON-style text rather than the raw body.
        file = new File(context.getFilesDir(), "notification.ska");
    }

    /** Delivers a message as FCM does: a MESSAGING_EVENT intent whose extras are the message. */
    private void deliver(String title, String body, String... data) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION).putExtra("from", "/topics/news");
        if (title != null) intent.putExtra("gcm.notification.title", title);
        intent.putExtra("gcm.notification.body", body);
        // The varargs are read as key/value pairs: ("ENC", "1") becomes the extra ENC=1. An odd
        // count makes data[i + 1] run past the end and throw.
        for (int i = 0; i < data.length; i += 2) intent.putExtra(data[i], data[i + 1]);
        // create() then startCommand(0, 1) runs onCreate and passes the intent to onStartCommand,
        // the entry point a real FCM delivery uses. Each call builds a new service instance.
        Robolectric.buildService(TranslatorMessageInterface.class, intent).create().startCommand(0, 1);
    }

    private String fileText() throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void plainAndEncodedMessagesAreStoredAndShown() throws Exception {
        deliver("News", "Hello \"world\"");
        // The stored form wraps the body in quotes and escapes inner quotes: Hello "world" becomes
        // "Hello \"world\"".
        assertEquals("\"Hello \\\"world\\\"\"", fileText());
        // The second delivery below is read back under this same id, which shows a newer message
        // replaces the earlier notification rather than adding one.
        Notification n = shadowOf(manager).getNotification(2912999);
        assertEquals("TranslatorChannel", n.getChannelId());
        assertEquals("News", shadowOf(n).getContentTitle());
        assertEquals("Hello \"world\"", shadowOf(n).getContentText());
        assertNotNull(manager.getNotificationChannel("TranslatorChannel"));

        // ENC: the body is Base64 of UTF-8 text; a missing title falls back to the app name.
        String text = "Günaydın";
        // NO_WRAP keeps the encoded body on one line. With ENC=1 the service decodes it before
        // storing and showing, so both the file and the notification hold the plain UTF-8 text
        // with its non-ASCII letters intact.
        deliver(null, Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), "ENC", "1");
        assertEquals("\"" + text + "\"", fileText());
        n = shadowOf(manager).getNotification(2912999);
        assertEquals(context.getString(R.string.app_name), shadowOf(n).getContentTitle());
        assertEquals(text, shadowOf(n).getContentText());
    }

    @Test
    public void testAndRestrictedMessagesAreDropped() {
        // A body containing "testtranslator" is dropped. The next message, marked ACTIVE, is
        // dropped because ACTIVE_USER is false, so neither writes the file nor posts anything.
        deliver("T", "a testtranslator message");
        Prefs.putBoolean("ACTIVE_USER", false);
        deliver("T", "for active users", "ACTIVE", "x");
        assertFalse(file.exists());
        assertEquals(0, shadowOf(manager).size());

        // The same message reaches an active user.
        Prefs.putBoolean("ACTIVE_USER", true);
        // Only the notification count is checked here. The file from this delivery is not
        // inspected.
        deliver("T", "for active users", "ACTIVE", "x");
        assertEquals(1, shadowOf(manager).size());
    }
}
