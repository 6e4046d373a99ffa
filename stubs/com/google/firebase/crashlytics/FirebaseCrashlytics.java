// Stand-in for the crash-report service (Firebase Crashlytics; no registry serves it here):
// recorded exceptions go to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Records a non-fatal exception. */
    public void recordException(Throwable error) {
        Log.w("CrashReports", error);
    }
}
