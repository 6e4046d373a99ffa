/*
 * One stored translation. Gson fills and writes these public fields by name, so renaming a field
 * drops that column from rows saved earlier.
 */
package app.translator;

/**
 * One translation of the history (previous.dat, read and written by Gson): the input, one output
 * column per engine (see HistoryAdapter.updateTranslation) and the language and country codes.
 */
public class HistoryItem {
    public String inputText;
    /**
     * Columns 1 to 5 take MSAPI, GAPI, MM, YANDEX and LIBRE in that order, as HistoryAdapterTest
     * checks.
     */
    public String outputText1;
    public String outputText2;
    public String outputText3;
    public String outputText4;
    public String outputText5;
    public String sourceLanguage;
    public String targetLanguage;
    public String sourceCountry;
    public String targetCountry;
}
