/*
 * Tests SupportRequestTask, which posts a support form to StandInServer and reports the result to
 * a Handler as the message's what code. Success comes only from an accepted form. A refused form
 * and an unreachable host both send the failure code, and each run delivers exactly one message.
 */
package com.GalvoTia.defaults.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;
import config.Prefs;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SupportRequestTaskTest {
    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        AppConfig.load(context);
        Prefs.init(context);
        StandInServer.start();
    }

    /**
     * Runs the task on its own thread and joins it, so its message is already queued. Idling the
     * main looper then delivers it to the handler.
     */
    private static int send(String model) throws Exception {
        List<Integer> got = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Collects every what code, so the size check below catches a task that posts
                // twice or never.
                got.add(msg.what);
            }
        };
        Thread thread = new Thread(new SupportRequestTask("Europe/Berlin", "de", model, "user-1", "1.0", "translator", handler));
        thread.start();
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        return got.get(0);
    }

    @Test
    public void theHandlerHearsTheServersAnswer() throws Exception {
        assertEquals(SupportRequestTask.successMessage, send("Pixel 7"));
        // The server refuses a form with an empty field.
        assertEquals(SupportRequestTask.failureMessage, send(""));
        // A server that can't be reached is a failure too, not silence.
        AppConfig.server.host = "unreachable-support";
        // The host was changed on the shared AppConfig.server, so this call cannot connect.
        assertEquals(SupportRequestTask.failureMessage, send("Pixel 7"));
    }
}
