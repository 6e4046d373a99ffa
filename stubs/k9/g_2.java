// Stand-in for the crash-report service (Firebase Crashlytics; no registry serves it here):
// recorded exceptions go to the log.
package k9;

import android.util.Log;

public class g_2 {
    private static final g_2 INSTANCE = new g_2();

    public static g_2 a() {
        return INSTANCE;
    }

    /** Records a non-fatal exception. */
    public void c(Throwable error) {
        Log.w("CrashReports", error);
    }
}
