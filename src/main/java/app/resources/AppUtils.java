/*
 * Static helpers shared by the screens: a premium test, the settings links, a share sheet and the
 * native-ad gate. The two ad checks read the same Prefs flags and AppConfig.billing state, so
 * Prefs.init and AppConfig.load must already have run.
 */
package app.resources;

import android.content.Context;
import android.content.Intent;

import config.AppConfig;
import config.Prefs;
import model.LinkItem;

public class AppUtils {
    /**
     * A purchase check: true only while the loaded purchase history holds a purchase and the
     * server's expiry sync has turned ads off for it. Nothing else grants it.
     */
    public static boolean isPremium() {
        // All three must hold; before the purchase history has loaded, the result is false even
        // for a buyer.
        return AppConfig.billing.historyLoaded
                && !AppConfig.billing.purchaseHistory.isEmpty()
                && !Prefs.getBoolean("ENABLEADS", true);
    }

    /** The web links of the settings file, read anew on each call. */
    public static LinkItem[] getLinks() {
        // Each call reopens and parses the asset, and a missing file surfaces as AppConfig's
        // IllegalStateException.
        return AppConfig.readSettings().links;
    }

    /** Opens the system's share sheet for text under the given title. */
    public static void shareText(String title, String text, Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, title);
        // NEW_TASK lets a non-Activity context, such as the application context, start the
        // chooser.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * Native ads run under the banner rules: never with forced removal or ads disabled, and for a
     * premium user only when premiumAllowed.
     */
    public static boolean shouldShowNativeAds(boolean premiumAllowed) {
        if (!premiumAllowed && isPremium()) {
            return false;
        }
        // On a fresh install, FORCEADSREMOVAL defaults to false and ENABLEADS to true, so ads are
        // shown.
        return !Prefs.getBoolean("FORCEADSREMOVAL", false) && Prefs.getBoolean("ENABLEADS", true);
    }
}
