/*
 * WordDetails reads a wordofday XML string into its fields (language, word type, word,
 * translation, both phrases, date). Any element that is missing, and the whole object for empty
 * input, leaves the matching field as an empty string rather than null.
 */
package app.translator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WordDetailsTest {
    @Test
    public void readsEveryFieldAndLeavesAMissingOneEmpty() {
        WordDetails full = new WordDetails("<wordofday><langname>German</langname><wordtype>noun</wordtype>"
                + "<word>Haus</word><translation>house</translation><fnphrase>Das Haus ist gro&#223;.</fnphrase>"
                + "<enphrase>The house is big.</enphrase><date>2025-03-04</date></wordofday>");
        assertEquals("German", full.languageName);
        assertEquals("noun", full.wordType);
        assertEquals("Haus", full.word);
        assertEquals("house", full.translation);
        // The numeric character reference in fnphrase comes back as the decoded character ß.
        assertEquals("Das Haus ist groß.", full.fnPhrase);
        assertEquals("The house is big.", full.enPhrase);
        assertEquals("2025-03-04", full.date);

        WordDetails partial = new WordDetails("<wordofday><langname>Italian</langname><word>acqua</word></wordofday>");
        assertEquals("Italian", partial.languageName);
        assertEquals("acqua", partial.word);
        assertEquals("", partial.translation);
        assertEquals("", partial.date);
        // An empty string does not throw, and languageName is "".
        assertEquals("", new WordDetails("").languageName);
    }
}
