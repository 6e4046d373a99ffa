/*
 * Checks how DictionaryConfig reads the settings JSON. The settings file that AppConfig.load
 * parses fills the API list, the web-link and word-definition links, the word-of-the-day map and
 * the puzzle list. A second parse on the same object replaces some parts and keeps others.
 * Malformed JSON leaves every field untouched, but a missing "weblink" throws.
 */
package app.translator;

import static org.junit.Assert.*;

import com.GalvoTia.translator.R;

import config.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DictionaryConfigTest {

    @Before
    public void setUp() {
        AppConfig.load(RuntimeEnvironment.getApplication());
    }

    @Test
    public void startParsesTheSettingsFile() {
        DictionaryConfig d = AppConfig.dictionary;
        // The settings list three APIs, and the third (index 2) is disabled.
        assertEquals(3, d.apis.size());
        assertFalse(d.apis.get(2).enabled);
        assertEquals("http://galvotia-translator.com/links/insert.php", d.webLink.insertLink);
        assertEquals("http://galvotia-translator.com/dictionary/#0#", d.wordDefinitionLink);
        // Word-of-the-day entries are looked up by chip resource id, not by language code.
        assertEquals("Spanish", d.wordOfTheDayById.get(R.id.es_lang).lang);
        assertEquals("http://galvotia-translator.com/puzzle/de.html", d.wordles.get(1).link);
    }

    @Test
    public void parseRules() {
        DictionaryConfig d = new DictionaryConfig();
        // A minimal document: entries carry only some of their keys, so the defaults for missing
        // keys are what gets checked.
        d.parse("{\"apis\":[{\"name\":\"A\",\"link\":\"l\"}],\"weblink\":{},"
                + "\"worddefinition\":{\"link\":\"w/#0#\"},"
                + "\"wordoftheday\":[{\"code\":\"de\",\"link\":\"d\"}],\"wordle\":[{\"title\":\"t\"}]}");
        // A missing "enabled" disables the API and the web links.
        assertFalse(d.apis.get(0).enabled);
        assertFalse(d.webLink.enabled);

        // Parsed into the same object, so the assertions below show which sections a second parse
        // replaces and which it keeps.
        d.parse("{\"apis\":[{\"name\":\"B\",\"enabled\":\"1\"}],\"weblink\":{\"enabled\":\"1\"},"
                + "\"wordoftheday\":[{\"code\":\"it\",\"link\":\"i\"}]}");
        // The API list is replaced, word-of-the-day entries are kept, a missing section keeps its
        // link and a missing "wordle" leaves an empty list.
        assertEquals(1, d.apis.size());
        assertEquals("B", d.apis.get(0).name);
        // The code "de" maps to R.id.de_lang and "it" to R.id.it_lang, and both entries are kept
        // after the second parse.
        assertEquals("d", d.wordOfTheDayById.get(R.id.de_lang).link);
        assertEquals("i", d.wordOfTheDayById.get(R.id.it_lang).link);
        assertEquals("w/#0#", d.wordDefinitionLink);
        assertTrue(d.wordles.isEmpty());

        // Malformed JSON changes nothing.
        ArrayList<ApiConfig> apis = d.apis;
        WebLinkConfig webLink = d.webLink;
        // Truncated JSON. assertSame shows that the list and the web-link object are the very same
        // instances, so parse replaces nothing when input is malformed.
        d.parse("{\"apis\":[");
        assertSame(apis, d.apis);
        assertSame(webLink, d.webLink);

        // "weblink" is required.
        try {
            // Without "weblink", parse throws a NullPointerException that reaches the caller,
            // unlike malformed JSON, which parse absorbs.
            d.parse("{\"apis\":[]}");
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
