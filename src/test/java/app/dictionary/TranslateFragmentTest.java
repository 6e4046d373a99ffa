/*
 * Drives TranslateFragment through one English-to-German translation against the StandInServer
 * started in setUp. The input goes through the translate button to every enabled engine, each
 * result becomes a child of outputs, and the translation is recorded in history. A freshly built
 * PreviousActivity then lists that recorded row. Results arrive from background work, so the test
 * polls the main looper until the expected outputs exist.
 */
package app.dictionary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.GalvoTia.translator.R;
import com.GalvoTia.translator.ui.PreviousActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import config.AppConfig;
import config.Prefs;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TranslateFragmentTest {
    /**
     * Each test reloads the settings and preferences and starts StandInServer before any view is
     * built.
     */
    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        AppConfig.load(context);
        Prefs.init(context);
        StandInServer.start();
    }

    @Test
    public void translatingRecordsARowThatPreviousActivityLists() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TranslateFragment fragment = new TranslateFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Empty input translates nothing.
        fragment.inputText.setText("  ");
        host.findViewById(R.id.translateButton).performClick();
        // Whitespace-only input counts as empty: no translation runs and history stays at 0 rows.
        assertEquals(0, fragment.history.getCount());

        // en -> de through the two enabled engines of the settings (GAPI, LIBRE; YANDEX is off).
        fragment.inputText.setText("house");
        host.findViewById(R.id.translateButton).performClick();
        // Polls at most 100 times with a 50 ms sleep, about 5 s in all, idling the looper each
        // time so results posted to the main thread reach the views. It stops as soon as two
        // outputs exist, one for each enabled engine.
        for (int i = 0; i < 100 && fragment.outputs.getChildCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Haus", ((TextView) fragment.outputs.getChildAt(0)).getText().toString());

        PreviousActivity previous = Robolectric.buildActivity(PreviousActivity.class).setup().get();
        ListView list = previous.findViewById(R.id.listview);
        // Exactly one row is listed, because the blank attempt recorded nothing. This also shows
        // that PreviousActivity reads the same store the fragment wrote to.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("house", text(row, R.id.firstLine));
        assertEquals("English", text(row, R.id.textFlagSource));
        assertEquals("German", text(row, R.id.textFlagTarget));
        assertEquals("Haus", text(row, R.id.output2));
        assertEquals("Haus", text(row, R.id.output5));
        // output4 is hidden while the two result cells both show the German word.
        assertEquals(View.GONE, row.findViewById(R.id.output4).getVisibility());

        // A cell's menu copies that cell.
        row.findViewById(R.id.output2).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu's listener is called directly with the copy item, as a tap on "copy" would do.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.copy));
        ClipboardManager clipboard = (ClipboardManager) previous.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Haus", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Reads a TextView inside a list row as a String, by view id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
