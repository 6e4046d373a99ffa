/*
 * Hosts WordOfTheDayFragment with a usage count above the link threshold and checks the banner,
 * the link rows and the Spanish chip. Each chip carries its settings entry (code, language, link).
 * Clicking it fetches the day's word from the StandInServer on a background thread and fills the
 * date, language and word fields, so the test polls the main looper until the word appears.
 */
package app.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.GalvoTia.translator.ChipExtended;
import com.GalvoTia.translator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import config.AppConfig;
import config.Prefs;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WordOfTheDayFragmentTest {
    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        AppConfig.load(context);
        Prefs.init(context);
        StandInServer.start();
    }

    @Test
    public void aChipShowsTheDaysWordOfItsLanguage() throws Exception {
        // 5 is above the threshold of 3, so the two link rows are built along with the view.
        Prefs.putLong("USAGE_COUNT", 5L);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WordOfTheDayFragment fragment = new WordOfTheDayFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Banner and links as on the other tabs (links show above the settings' usage threshold of 3).
        assertEquals(1, fragment.adContainer.getChildCount());
        assertEquals(2, fragment.linksContainer.getChildCount());

        // Each chip carries its settings entry.
        ChipExtended chip = host.findViewById(R.id.es_lang);
        assertEquals("es", chip.getCode());
        assertEquals("Spanish", chip.getLang());
        assertEquals("http://galvotia-translator.com/wordofday/es", chip.getLink());

        chip.performClick();
        // Polls up to 100 times, 50 ms apart, idling the looper so the posted result can fill
        // wordText.
        for (int i = 0; i < 100 && fragment.wordText.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The date field shows today's date as yyyy-MM-dd, formatted here with Locale.US.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), text(fragment.dateText));
        assertEquals("Spanish", text(fragment.languageText));
        for (TextView field : new TextView[]{fragment.wordText, fragment.typeText, fragment.translationText,
                fragment.phraseText, fragment.enPhraseText}) {
            assertFalse(text(field).isEmpty());
        }
        // The Spanish seed words only.
        assertEquals(text(fragment.wordText).equals("libro") ? "book" : "to speak", text(fragment.translationText));
    }

    /**
     * Reads a TextView's current text as a String.
     */
    private static String text(TextView view) {
        return view.getText().toString();
    }
}
