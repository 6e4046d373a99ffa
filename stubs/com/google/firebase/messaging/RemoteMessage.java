// Stand-in for Firebase Cloud Messaging's message (no registry serves it here): read from the
// delivery's extras as FCM lays them out ("from", "gcm.notification.title"/"body", data keys).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    /** The data payload: every key that is not one of FCM's own. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            if (key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from")
                    || key.equals("message_type") || key.equals("collapse_key")) continue;
            Object value = bundle.get(key);
            if (value instanceof String) data.put(key, (String) value);
        }
        return data;
    }

    public Notification getNotification() {
        for (String key : bundle.keySet())
            if (key.startsWith("gcm.notification.")) return new Notification(bundle);
        return null;
    }

    public static class Notification {
        private final Bundle bundle;

        Notification(Bundle bundle) {
            this.bundle = bundle;
        }

        public String getTitle() {
            return bundle.getString("gcm.notification.title");
        }

        public String getBody() {
            return bundle.getString("gcm.notification.body");
        }
    }
}
