/*
 * A plain holder for one word-of-the-day language, which WordOfTheDayFragment copies onto its
 * chip.
 */
package app.translator;

/**
 * One "wordoftheday" entry of the settings: the language's code, its link, name and code for the
 * word-of-the-day server.
 */
public class WordOfTheDayEntry {
    public String code;
    public String link;
    public String lang;
    public String langcode;

    /**
     * All four values are stored as given, with no checks.
     */
    public WordOfTheDayEntry(String code, String link, String lang, String langcode) {
        this.code = code;
        this.link = link;
        this.lang = lang;
        this.langcode = langcode;
    }
}
