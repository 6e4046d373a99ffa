/*
 * Checks HistoryAdapter against its saved file and its row view. The first test fills each
 * engine's column through updateTranslation and reads the file back. The second checks that the
 * newest ten rows are kept, newest first. The third taps a row's source cell and checks what
 * text-to-speech says. Every test starts from AppConfig.load so the adapter has its context and
 * settings.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;

import com.GalvoTia.translator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;

import app.translator.HistoryItem;
import app.translator.TranslatorType;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class HistoryAdapterTest {
    private Context context;

    @Before
    public void setUp() {
        // Robolectric's application is the context for AppConfig and for the adapters.
        context = RuntimeEnvironment.getApplication();
        AppConfig.load(context);
    }

    /**
     * Every row goes from en to de and has no country set.
     */
    private static HistoryItem item(String input) {
        HistoryItem item = new HistoryItem();
        item.inputText = input;
        item.sourceLanguage = "en";
        item.targetLanguage = "de";
        return item;
    }

    @Test
    public void updateTranslationPutsEachEngineInItsOwnColumn() {
        // The file tests need no activity and no speech engine, so both are null.
        HistoryAdapter adapter = new HistoryAdapter(context, new ArrayList<>(), null, null);
        adapter.addItem(item("water"));
        adapter.addItem(item("house"));
        // The updates fill columns with no explicit saveHistory call; reading the file back later
        // shows that updateTranslation saves.
        adapter.updateTranslation("water", "ms", TranslatorType.MSAPI);
        adapter.updateTranslation("water", "g", TranslatorType.GAPI);
        adapter.updateTranslation("water", "mm", TranslatorType.MM);
        adapter.updateTranslation("water", "y", TranslatorType.YANDEX);
        adapter.updateTranslation("water", "l", TranslatorType.LIBRE);

        // Read back from the file: only the matching row is filled, each engine in its column.
        HistoryAdapter loaded = new HistoryAdapter(context, new ArrayList<>(), null, null);
        loaded.loadHistory();
        // Rows are newest first: house was added last, so it sits at index 0 and water at index 1.
        HistoryItem water = loaded.getItem(1);
        assertEquals("ms", water.outputText1);
        assertEquals("g", water.outputText2);
        assertEquals("mm", water.outputText3);
        assertEquals("y", water.outputText4);
        assertEquals("l", water.outputText5);
        // updateTranslation matches on the input text, so the house row stays empty.
        assertNull(loaded.getItem(0).outputText1);
    }

    @Test
    public void historyKeepsTheTenNewest() {
        HistoryAdapter adapter = new HistoryAdapter(context, new ArrayList<>(), null, null);
        // Twelve rows, word0 to word11, are added in order.
        for (int i = 0; i < 12; i++) {
            adapter.addItem(item("word" + i));
        }
        adapter.saveHistory();

        HistoryAdapter loaded = new HistoryAdapter(context, new ArrayList<>(), null, null);
        loaded.loadHistory();
        assertEquals(10, loaded.getCount());
        // word11 was added last, so it is first. The list is cut to ten, so word0 and word1 are
        // dropped and word2 is last, at index 9.
        assertEquals("word11", loaded.getItem(0).inputText);
        assertEquals("word2", loaded.getItem(9).inputText);
    }

    @Test
    public void theSourceCellSpeaksInTheSourceLanguage() {
        // A real activity is needed for the row view and its PopupMenu.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TextToSpeech tts = new TextToSpeech(activity, null);
        HistoryAdapter adapter = new HistoryAdapter(activity, new ArrayList<>(), activity, tts);
        HistoryItem water = item("water");
        // Only the target has a country: the source's language stands in for its country.
        water.targetCountry = "DE";
        adapter.addItem(water);
        // The row is built through getView, just as the ListView would build it.
        View row = adapter.getView(0, null, new ListView(activity));
        row.findViewById(R.id.firstLine).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the speak item, in place of a user tap.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.speak));
        assertEquals("water", shadowOf(tts).getLastSpokenText());
        // With no source country, the locale is built as en_EN from the source language used
        // twice.
        assertEquals("en_EN", shadowOf(tts).getCurrentLanguage().toString());
    }
}
