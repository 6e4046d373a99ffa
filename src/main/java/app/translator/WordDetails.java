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
  
  /**
   * Every field starts as an empty string and is replaced only when its lookup returns an element,
   * so a missing element never yields null.
   */
  public WordDetails(String json)
  {
    this.languageName = "";
    this.wordType = "";
    this.word = "";
    this.translation = "";
    this.fnPhrase = "";
    this.enPhrase = "";
    this.date = "";
    Element jsonObject = Jsoup.parse(json, "", Parser.xmlParser());
    // Unlike the lookups below, this one takes first() of all matching tags before the null check.
    Element languageName_1 = jsonObject.getElementsByTag("langname").first();
    if (languageName_1 != null) {
      this.languageName = languageName_1.text();
    }
    Element wordType_1 = jsonObject.selectFirst("wordtype");
    if (wordType_1 != null) {
      this.wordType = wordType_1.text();
    }
    Element word_1 = jsonObject.selectFirst("word");
    if (word_1 != null) {
      this.word = word_1.text();
    }
    Element translation_1 = jsonObject.selectFirst("translation");
    if (translation_1 != null) {
      this.translation = translation_1.text();
    }
    Element fnPhrase_1 = jsonObject.selectFirst("fnphrase");
    if (fnPhrase_1 != null) {
      this.fnPhrase = fnPhrase_1.text();
    }
    Element enPhrase_1 = jsonObject.selectFirst("enphrase");
    if (enPhrase_1 != null) {
      this.enPhrase = enPhrase_1.text();
    }
    Element date_1 = jsonObject.selectFirst("date");
    if (date_1 != null) {
      this.date = date_1.text();
    }
  }
}
