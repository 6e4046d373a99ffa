/*
 * Robolectric tests that host PuzzleFragment in a plain AppCompatActivity and follow what its
 * controls start. A puzzle button starts BrowserActivity with "pagetitle" and "pageurl" extras,
 * and a link row adds a "jsArray" of scripts. The BrowserActivity built from that same intent
 * loads the page, runs the scripts once a page finishes, and answers Back with a bottom menu. The
 * fragment reads AppConfig.dictionary.wordles when a button is clicked, so shrinking that list
 * after the view is built changes what later clicks do.
 */
package app.dictionary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.GalvoTia.translator.R;
import com.GalvoTia.translator.ui.BrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;

import config.AppConfig;
import config.Prefs;

@RunWith(RobolectricTestRunner.class)
public class PuzzleFragmentTest {
    /**
     * The activity the fragment sits in. Its shadow records every intent the fragment starts, and
     * getNextStartedActivity reads that record.
     */
    private AppCompatActivity host;
    private PuzzleFragment fragment;

    /**
     * Runs before each test: AppConfig.load reads the settings into AppConfig's static fields and
     * Prefs.init readies the preferences that the fragment and BrowserActivity read.
     */
    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        AppConfig.load(context);
        Prefs.init(context);
    }

    /**
     * Builds and sets up a fresh host activity and adds the fragment with commitNow, so the
     * fragment's view exists when this returns. It then idles the main looper so work posted
     * during creation has run before the test looks at the views.
     */
    private void showTab() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new PuzzleFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aButtonOpensTheBrowserOnItsPuzzle() {
        showTab();
        fragment.getView().findViewById(R.id.btnItalian).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Wordle Italian", intent.getStringExtra("pagetitle"));
        assertEquals("http://galvotia-translator.com/puzzle/it.html", intent.getStringExtra("pageurl"));

        // Building BrowserActivity from the captured intent checks the other half of the path: the
        // "pageurl" extra is the URL the WebView loads.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertEquals("http://galvotia-translator.com/puzzle/it.html", shadowOf(browser.webView).getLastLoadedUrl());

        // A button past the end of the puzzle list does nothing.
        AppConfig.dictionary.wordles.subList(1, AppConfig.dictionary.wordles.size()).clear();
        // After subList(1, size).clear() only the entry at index 0 is left, while the German
        // button's entry (index 1 in the settings) lies past the end. The click therefore starts
        // nothing and getNextStartedActivity returns null.
        fragment.getView().findViewById(R.id.btnGerman).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());

        // With no puzzles loaded a button does nothing.
        AppConfig.dictionary.wordles = new ArrayList<>();
        // With an empty list no button has an entry, including the English one.
        fragment.getView().findViewById(R.id.btnEnglish).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aLinksScriptsRunAfterEachPageAndBackThenCloseFinishes() {
        // The count is set to one above webLinksMinUsage before showTab, because the link rows are
        // added while the view is built.
        Prefs.putLong("USAGE_COUNT", AppConfig.server.webLinksMinUsage + 1);
        showTab();
        ViewGroup links = fragment.getView().findViewById(R.id.linksadd);
        assertEquals("Daily reading", ((TextView) links.getChildAt(0)).getText().toString());
        assertEquals(Color.WHITE, ((TextView) links.getChildAt(0)).getCurrentTextColor());
        links.getChildAt(0).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The first row's click passes that link's whole script array through the "jsArray" extra.
        assertArrayEquals(AppConfig.links[0].scripts, intent.getStringArrayExtra("jsArray"));

        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(browser.webView);
        assertEquals(AppConfig.links[0].url, web.getLastLoadedUrl());
        // Calling onPageFinished by hand, as the WebView does after a load, makes the activity
        // load the first script as a "javascript:" URL.
        web.getWebViewClient().onPageFinished(browser.webView, AppConfig.links[0].url);
        assertEquals("javascript:" + AppConfig.links[0].scripts[0], web.getLastLoadedUrl());

        // Back opens the bottom menu instead of leaving; its close item finishes the activity.
        browser.onBackPressed();
        // Idling lets the bottom menu that Back opened appear before the test checks that the
        // activity is still open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(browser.isFinishing());
        // The "Close" item is found by its text inside the latest dialog's decor view.
        View close = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Close");
        close.performClick();
        assertTrue(browser.isFinishing());
    }

    /**
     * Depth-first search that returns the first view, in pre-order, that is a TextView whose text
     * equals the string, or null if there is none. contentEquals compares any CharSequence, so
     * styled text still matches.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
