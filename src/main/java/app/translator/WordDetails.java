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
    Element jsonObject = Jsoup.parse(json, "", Parser.i());
    // Unlike the lookups below, this one chains d() on the N0 result before the null check.
    Element languageName_1 = jsonObject.N0("langname").d();
    if (languageName_1 != null) {
      this.languageName = languageName_1.T0();
    }
    Element wordType_1 = jsonObject.O0("wordtype");
    if (wordType_1 != null) {
      this.wordType = wordType_1.T0();
    }
    Element word_1 = jsonObject.O0("word");
    if (word_1 != null) {
      this.word = word_1.T0();
    }
    Element translation_1 = jsonObject.O0("translation");
    if (translation_1 != null) {
      this.translation = translation_1.T0();
    }
    Element fnPhrase_1 = jsonObject.O0("fnphrase");
    if (fnPhrase_1 != null) {
      this.fnPhrase = fnPhrase_1.T0();
    }
    Element enPhrase_1 = jsonObject.O0("enphrase");
    if (enPhrase_1 != null) {
      this.enPhrase = enPhrase_1.T0();
    }
    Element date_1 = jsonObject.O0("date");
    if (date_1 != null) {
      this.date = date_1.T0();
    }
  }
}
