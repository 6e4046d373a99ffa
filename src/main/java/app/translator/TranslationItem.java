/*
 * Holds a word, its translation, a code and a start/end index pair through plain getters and
 * setters that do no validation.
 */
package app.translator;

public class TranslationItem
{
  public int startIndex;
  public int endIndex;
  public String code;
  public String word;
  public String translation;
  
  public TranslationItem() {}
  
  public String getTranslation() {
    return this.translation;
  }
  
  public int getStartIndex()
  {
    return this.startIndex;
  }
  
  public int getEndIndex()
  {
    return this.endIndex;
  }
  
  public String getCode()
  {
    return this.code;
  }
  
  public String getWord()
  {
    return this.word;
  }
  
  public void setTranslation(String t)
  {
    this.translation = t;
  }
  
  public void setStartIndex(int si)
  {
    this.startIndex = si;
  }
  
  public void setEndIndex(int ei)
  {
    this.endIndex = ei;
  }
  
  public void setCode(String c)
  {
    this.code = c;
  }
  
  public void setWord(String w)
  {
    this.word = w;
  }
  
  /**
   * Returns the word, not the translation, so anything that shows items through toString displays
   * the word; it is null until setWord is called.
   */
  public String toString()
  {
    return this.word;
  }
}
