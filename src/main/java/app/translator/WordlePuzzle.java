/*
 * Holds one puzzle entry; the constructor trims title, link and language, so none of them may be
 * null.
 */
package app.translator;

public class WordlePuzzle
{
  public String title;
  public String link;
  public String lang;
  
  public WordlePuzzle(String title, String link, String lang)
  {
    this.title = title.trim();
    this.link = link.trim();
    this.lang = lang.trim();
  }
}
