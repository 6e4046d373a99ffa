// Stand-in for Firebase Cloud Messaging's service (no registry serves it here): the host starts
// it with a MESSAGING_EVENT intent whose extras are the message, as FCM delivers it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION = "com.google.firebase.MESSAGING_EVENT";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Calls onMessageReceived on the calling thread before returning; the real service handles
        // each message on a background thread.
        handleIntent(intent);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Delivers one message to onMessageReceived. */
    public void handleIntent(Intent intent) {
        if (intent != null && ACTION.equals(intent.getAction()) && intent.getExtras() != null)
            onMessageReceived(new RemoteMessage(intent.getExtras()));
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
