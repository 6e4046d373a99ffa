/*
 * Tests SubscriptionFragment, built as an activity, against BillingClient's test store and
 * StandInServer. On creation it connects billing on a worker thread and lists the products. It
 * checks any purchase's expiry with the server and stores ENABLEADS from the answer, which also
 * decides whether the banner gets an ad. setUp swaps in a fresh SubscriptionState and empties the
 * test store, so purchases and the client from one test never reach the next. waitFor drives the
 * main looper so the answers posted back can run.
 */
package com.GalvoTia.defaults.subscription;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.GalvoTia.translator.R;
import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.resources.AppUtils;
import config.AppConfig;
import config.Prefs;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionFragmentTest {
    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        AppConfig.load(context);
        Prefs.init(context);
        AppConfig.billing = new SubscriptionState();
        BillingClient.resetTestStore();
        StandInServer.start();
    }

    /** Billing and the server calls answer on worker threads: run posted work until done holds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about 5 s. Each round runs the main-looper work posted so
        // far, and the final assert fails the test if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static View row(SubscriptionFragment screen, int position) {
        // A fresh row from the fragment's adapter, with its own list as parent.
        return screen.adapter.getView(position, null, screen.list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static SubscriptionFragment openWithPurchase(String token, long purchaseTime) throws InterruptedException {
        // Placed before the screen is built so the purchase query at start-up finds it. Row 0 is
        // the one-month product, the one bought here.
        BillingClient.placeTestPurchase("subs_1_month", token, purchaseTime);
        SubscriptionFragment screen = Robolectric.buildActivity(SubscriptionFragment.class).setup().get();
        // ENABLEADS is stored (both defaults read alike) once the expiry sync's answer is handled.
        waitFor(() -> Prefs.getBoolean("ENABLEADS", true) == Prefs.getBoolean("ENABLEADS", false));
        // The active marker shows for any owned purchase, expired or not. Its text tells the two
        // cases apart.
        assertEquals(View.VISIBLE, row(screen, 0).findViewById(R.id.active).getVisibility());
        assertEquals("Subscription successful", ShadowToast.getTextOfLatestToast());
        return screen;
    }

    @Test
    public void unpaidScreenListsFourProductsAndSubscribingLeavesItUnpaid() throws InterruptedException {
        SubscriptionFragment screen = Robolectric.buildActivity(SubscriptionFragment.class).setup().get();
        // Both conditions are needed: the four products can be listed while the client field is
        // still being set.
        waitFor(() -> screen.adapter.getCount() == 4 && AppConfig.billing.client != null);
        String[] periods = {"P1M", "P3M", "P6M", "P1Y"};
        for (int i = 0; i < 4; i++) {
            // Rows follow the product order, and each period text starts with the ISO-8601
            // duration of its plan.
            assertTrue(text(row(screen, i), R.id.period).startsWith(periods[i] + " - "));
            assertEquals(View.GONE, row(screen, i).findViewById(R.id.active).getVisibility());
        }
        assertEquals("0.99 USD", text(row(screen, 0), R.id.price));
        assertEquals(View.GONE, screen.notAvailableText.getVisibility());

        row(screen, 1).findViewById(R.id.option).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the subscribe item, because a Robolectric popup
        // is not really shown.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.subscribe));
        shadowOf(getMainLooper()).idle();

        // Choosing subscribe records no purchase: no toast, empty history, not premium, ads still
        // on and the banner filled.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(AppConfig.billing.purchaseHistory.isEmpty());
        assertFalse(AppUtils.isPremium());
        assertTrue(Prefs.getBoolean("ENABLEADS", true));
        assertEquals(1, ((LinearLayout) screen.findViewById(R.id.adView)).getChildCount());
    }

    @Test
    public void billingNotAvailableWhenTheClientCannotConnect() throws InterruptedException {
        // With the connection refused, the screen shows its not-available text and lists nothing,
        // and AppConfig.billing.client stays null.
        BillingClient.refuseConnection(true);
        SubscriptionFragment screen = Robolectric.buildActivity(SubscriptionFragment.class).setup().get();
        waitFor(() -> screen.notAvailableText.getVisibility() == View.VISIBLE);
        assertEquals(0, screen.adapter.getCount());
        assertNull(AppConfig.billing.client);
    }

    @Test
    public void validPurchaseShowsActiveAndTurnsAdsOff() throws InterruptedException {
        // Bought one day ago, the one-month plan is still running, so ads are stored off, the app
        // counts as premium and the banner stays empty.
        SubscriptionFragment screen = openWithPurchase("valid-" + System.nanoTime(), System.currentTimeMillis() - DAY);
        assertTrue(text(row(screen, 0), R.id.active).startsWith("Active - "));
        assertFalse(Prefs.getBoolean("ENABLEADS", true));
        assertTrue(AppUtils.isPremium());
        assertEquals(0, ((LinearLayout) screen.findViewById(R.id.adView)).getChildCount());
    }

    @Test
    public void expiredPurchaseShowsExpiredAndKeepsAdsOn() throws InterruptedException {
        // Sixty days ago is past the one-month term, so the row reads expired and ENABLEADS is
        // stored true. The default false proves it was stored.
        SubscriptionFragment screen = openWithPurchase("expired-" + System.nanoTime(), System.currentTimeMillis() - 60 * DAY);
        assertTrue(text(row(screen, 0), R.id.active).startsWith("Expired -"));
        assertTrue(Prefs.getBoolean("ENABLEADS", false));
        assertFalse(AppUtils.isPremium());
        // The banner is polled rather than checked at once, because its ad arrives through work
        // posted after the expiry answer.
        waitFor(() -> ((LinearLayout) screen.findViewById(R.id.adView)).getChildCount() == 1);
    }
}
