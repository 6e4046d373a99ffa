/*
 * Round-trips a definition through StandInServer. WordWriter stores it on its own thread, and
 * WordFetcher reads it back and delivers the JSON reply through a Handler on the main looper.
 * fetch drives that looper and parses the reply with Gson into WordResult[], which is empty when
 * the server knows no definition. The server must be started in setUp before either thread runs.
 */
package com.GalvoTia.defaults.phpcallers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.translator.WordResult;
import config.AppConfig;
import config.Prefs;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WordRoundTripTest {
    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        AppConfig.load(context);
        Prefs.init(context);
        StandInServer.start();
    }

    @Test
    public void aWrittenWordIsReadBack() throws Exception {
        // The nanoTime suffix makes the word unknown to the server, so the first fetch must come
        // back empty.
        String word = "quokka" + System.nanoTime();
        // Not written yet: the server knows no definition.
        assertEquals(0, fetch(word, "en").length);

        new WordWriter(word, "com.GalvoTia.translator", "a small wallaby | of Rottnest", "smiles", "en").start();
        WordResult[] result = new WordResult[0];
        // The writer runs asynchronously, so up to 50 fetches are tried, each waiting up to 5 s.
        // The fetch uses the upper-cased word while the result must carry the original spelling,
        // so lookup ignores case.
        for (int i = 0; i < 50 && result.length == 0; i++) {
            result = fetch(word.toUpperCase(), "en");
        }
        assertEquals(word, result[0].getWord());
        // The writer turns the field separator of the meaning into "/".
        assertEquals("a small wallaby / of Rottnest", result[0].getDefinition());
        // A definition is kept per locale.
        assertEquals(0, fetch(word, "de").length);
    }

    private static WordResult[] fetch(String word, String locale) throws InterruptedException {
        // A one-element array so the anonymous Handler can write the reply that the loop then
        // reads.
        String[] reply = new String[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply[0] = msg.getData().getString("data");
            }
        };
        new WordFetcher(word, "com.GalvoTia.translator", locale, handler).start();
        // Robolectric's main looper does not run by itself. Idling it each 50 ms, up to 100 times,
        // lets handleMessage store the "data" string posted by the fetcher.
        for (int i = 0; i < 100 && reply[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return new Gson().fromJson(reply[0], WordResult[].class);
    }
}
