/*
 * Extracts a language name, word type, word, translation, two phrases and a date from an XML
 * string. The constructor parses the string with jsoup's XML parser and copies the text of the
 * first element with each tag name into the matching field. Each field starts as an empty string
 * and keeps it when its tag is missing, so no field is ever null.
 */
package app.translator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

public class WordDetails
{
  public String languageName;
  public String wordType;
  public String word;
  public String translation;
  public String fnPhrase;
  public String enPhrase;
  public String date;
  
  public WordDetails(String xml)
  {
    this.languageName = "";
    this.wordType = "";
    this.word = "";
    this.translation = "";
    this.fnPhrase = "";
    this.enPhrase = "";
    this.date = "";
    Element root = Jsoup.parse(xml, "", Parser.xmlParser());
    // Unlike the lookups below, this one takes first() of all matching tags before the null check.
    Element languageNameElement = root.getElementsByTag("langname").first();
    if (languageNameElement != null) {
      // text() joins the text of the element and its descendants, with whitespace normalized.
      this.languageName = languageNameElement.text();
    }
    Element wordTypeElement = root.selectFirst("wordtype");
    if (wordTypeElement != null) {
      this.wordType = wordTypeElement.text();
    }
    // A tag selector matches whole names, so "word" does not pick up <wordtype>; the first <word>
    // in document order wins.
    Element wordElement = root.selectFirst("word");
    if (wordElement != null) {
      this.word = wordElement.text();
    }
    Element translationElement = root.selectFirst("translation");
    if (translationElement != null) {
      this.translation = translationElement.text();
    }
    Element fnPhraseElement = root.selectFirst("fnphrase");
    if (fnPhraseElement != null) {
      this.fnPhrase = fnPhraseElement.text();
    }
    Element enPhraseElement = root.selectFirst("enphrase");
    if (enPhraseElement != null) {
      this.enPhrase = enPhraseElement.text();
    }
    Element dateElement = root.selectFirst("date");
    if (dateElement != null) {
      this.date = dateElement.text();
    }
  }
}
