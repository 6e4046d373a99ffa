/*
 * Tests WordDefinitionsFragment's lookup chain: the server is asked first, and if it does not know
 * the word the dictionary page is scraped and the result is written back to the server. They also
 * cover blank input, the copy menu, and the usage-gated link rows with their web dialog, which has
 * its own ad banner. The search and serverAnswer helpers sleep and idle the main looper in a loop,
 * because lookups run on other threads and report back through main-thread Handlers.
 */
package app.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import com.GalvoTia.defaults.phpcallers.WordFetcher;
import com.GalvoTia.defaults.phpcallers.WordWriter;
import com.GalvoTia.translator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import config.AppConfig;
import config.Prefs;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WordDefinitionsFragmentTest {
    /**
     * Replaced by every showTab call; the helpers and assertions always use the newest instance.
     */
    private WordDefinitionsFragment fragment;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        AppConfig.load(context);
        Prefs.init(context);
        StandInServer.start();
    }

    /**
     * Builds a new host and fragment on every call, so a second call picks up a USAGE_COUNT
     * changed in between.
     */
    private void showTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new WordDefinitionsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /** Types the word, taps search and waits until the loading view is hidden again. */
    private String search(String word) throws Exception {
        // A lookup must show the loading view straight after the click, which proves it started.
        // The loop then waits, up to 200 rounds of 25 ms, for the view to be hidden, and after
        // that the result text must be visible.
        fragment.searchInput.setText(word);
        fragment.searchButton.performClick();
        assertEquals(View.VISIBLE, fragment.loadingView.getVisibility());
        for (int i = 0; i < 200 && fragment.loadingView.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.INVISIBLE, fragment.loadingView.getVisibility());
        assertEquals(View.VISIBLE, fragment.resultText.getVisibility());
        return fragment.resultText.getText().toString();
    }

    /** What the server answers for the word, asked through the app's own WordFetcher. */
    private String serverAnswer(String word) throws Exception {
        // A one-element array lets the anonymous Handler store the reply. null means no reply yet,
        // and it is returned as null if nothing arrives within about 5 s.
        final String[] reply = new String[1];
        // Asks the server the same way the fragment does, reading the "data" string from the
        // reply's bundle. The Handler sits on the main looper, so it only runs while the loop
        // below idles that looper.
        new WordFetcher(word, "", "en", new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply[0] = msg.getData().getString("data");
            }
        }).start();
        for (int i = 0; i < 200 && reply[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply[0];
    }

    @Test
    public void lookupAsksTheServerThenTheDictionaryPageAndWritesBack() throws Exception {
        showTab();
        // Unknown to the server: scraped from the dictionary page (heading and definition, no
        // button, no thesaurus line), then written back so the server answers it from now on.
        String shown = search("Serendipity");
        assertTrue(shown, shown.contains("serendipity") && shown.contains("finding good things by chance"));
        assertFalse(shown, shown.contains("Listen") || shown.contains("Synonyms"));
        String answer = "";
        // The write-back finishes after the shown result, so the server is asked up to 40 times
        // until its answer includes the scraped definition.
        for (int i = 0; i < 40 && !answer.contains("finding good things"); i++) {
            answer = serverAnswer("serendipity");
        }
        assertTrue(answer, answer.contains("finding good things by chance"));

        // Known to the server, unknown to the dictionary page: the server's first definition.
        String word = "zqx" + System.nanoTime();
        new WordWriter(word, "", "a word made for this test", "", "en").start();
        // "[]" is the answer while the word is not yet stored, so the loop polls up to 40 times
        // until the WordWriter's write shows up.
        for (int i = 0; i < 40 && serverAnswer(word).equals("[]"); i++) {
            Thread.sleep(25);
        }
        assertEquals("a word made for this test", search(word));

        // Unknown to both.
        assertEquals(fragment.getString(R.string.missprelling), search("qqzzxxnotaword"));
    }

    @Test
    public void blankInputDoesNothingAndCopyNeedsText() {
        showTab();
        fragment.searchInput.setText("   ");
        fragment.searchButton.performClick();
        // Loading stays INVISIBLE and the result stays GONE, which shows that no lookup was
        // started.
        assertEquals(View.INVISIBLE, fragment.loadingView.getVisibility());
        assertEquals(View.GONE, fragment.resultText.getVisibility());

        fragment.moreButton.performClick();
        // The popup is opened once and reused. Its copy action reads the search field when the
        // item is clicked, not when the menu opened, so changing the text afterwards changes what
        // gets copied.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        fragment.searchInput.setText("");
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.copy));
        // With an empty field, copy only shows the transcopyfail toast.
        assertEquals(fragment.getString(R.string.transcopyfail), ShadowToast.getTextOfLatestToast());

        fragment.searchInput.setText("house");
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.copy));
        assertEquals(fragment.getString(R.string.transcopy), ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("house", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void linksShowPastTheThresholdAndOpenTheWebDialog() {
        // The settings' threshold is 3: a count of 3 shows none, 4 shows the settings' two links.
        Prefs.putLong("USAGE_COUNT", 3L);
        showTab();
        assertEquals(0, fragment.linksContainer.getChildCount());
        Prefs.putLong("USAGE_COUNT", 4L);
        showTab();
        assertEquals(2, fragment.linksContainer.getChildCount());
        TextView link = (TextView) fragment.linksContainer.getChildAt(0);
        assertEquals("Daily reading", link.getText().toString());
        assertEquals(Color.WHITE, link.getCurrentTextColor());

        // The tab's own banner is saved here so it can be compared with fragment.adView while the
        // dialog is open and after it closes.
        AdView banner = fragment.adView;
        link.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows a banner of its own, which goes with it; the tab's stays.
        AdView dialogBanner = fragment.adView;
        assertNotSame(banner, dialogBanner);
        android.webkit.WebView web = dialog.findViewById(R.id.webView);
        ShadowWebView shadowWeb = shadowOf(web);
        assertEquals("http://galvotia-translator.com/pages/reading.html", shadowWeb.getLastLoadedUrl());
        // The link's script runs after every page.
        shadowWeb.getWebViewClient().onPageFinished(web, "http://galvotia-translator.com/pages/grammar.html");
        assertEquals("javascript:document.body.setAttribute('data-app','translator')", shadowWeb.getLastLoadedUrl());

        // Back opens the close menu and keeps the dialog; the button closes it.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu != dialog && menu.isShowing());
        menu.dismiss();
        dialog.findViewById(R.id.floatingActionButton).performClick();
        assertFalse(dialog.isShowing());
        // Idling lets the teardown posted when the dialog closed run before the banners are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogBanner.isDestroyed());
        // After closing, fragment.adView points back to the tab's banner. That banner is not
        // destroyed and is still the first child of bannerContainer.
        assertSame(banner, fragment.adView);
        assertFalse(banner.isDestroyed());
        assertSame(banner, fragment.bannerContainer.getChildAt(0));
    }
}
