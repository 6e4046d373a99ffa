/*
 * Tests the network callers against StandInServer. A flag check stores the server's two answers
 * under FORCEADSREMOVAL and "B", and a WordOfDayPoster post reaches the server's store. The server
 * is started after config and prefs are ready, because the callers read both.
 */
package com.GalvoTia.defaults.phpcallers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import config.AppConfig;
import config.Prefs;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdsFlagCheckerTest {
    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        AppConfig.load(context);
        Prefs.init(context);
        StandInServer.start();
    }

    private static void check(String deviceId) {
        // run() executes the inner task on the test thread instead of starting it, so the prefs
        // are already written when check returns.
        AdsFlagChecker checker = new AdsFlagChecker(deviceId, "com.GalvoTia.translator", "1.0", deviceId, "en");
        checker.new FlagCheckTask(deviceId, "com.GalvoTia.translator", "1.0").run();
    }

    @Test
    public void theFlagsAreStoredFromTheServersAnswer() {
        // A device id unique to this run, so flags from earlier runs cannot answer for it.
        String device = "dev-" + System.nanoTime();
        StandInServer.flagDevice(device, true, false);
        check(device);
        // Each read uses the default opposite to the expected value, so a pass proves a value was
        // stored rather than a default returned.
        assertTrue(Prefs.getBoolean("FORCEADSREMOVAL", false));
        assertFalse(Prefs.getBoolean("B", true));

        StandInServer.flagDevice(device, false, true);
        check(device);
        assertFalse(Prefs.getBoolean("FORCEADSREMOVAL", true));
        assertTrue(Prefs.getBoolean("B", false));

        // Unreachable server: both false.
        Prefs.putBoolean("FORCEADSREMOVAL", true);
        AppConfig.server.host = "unknown-host-" + System.nanoTime();
        check(device);
        assertFalse(Prefs.getBoolean("FORCEADSREMOVAL", true));
        assertFalse(Prefs.getBoolean("B", true));
    }

    @Test
    public void aWordOfTheDayPostReachesTheServer() throws Exception {
        String app = "app-" + System.nanoTime();
        // send returns before the server has stored the row, so the loop below polls for up to 100
        // × 50 ms = 5 s.
        new WordOfDayPoster("uid-1", app, "a|b", "text").send();
        @SuppressWarnings("unchecked")
        Map<String, Object> store = (Map<String, Object>) System.getProperties().get("server.StandInServer");
        String[] row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            Thread.sleep(50);
            Map<?, ?> table = (Map<?, ?>) store.get("wordofday");
            // The word "a|b" is expected to arrive as "a/b", so the key read here is app + "|a/b".
            // Column 0 of the row holds the uid and column 3 the text.
            row = table == null ? null : (String[]) table.get(app + "|a/b");
        }
        assertEquals("uid-1", row[0]);
        assertEquals("text", row[3]);
    }
}
