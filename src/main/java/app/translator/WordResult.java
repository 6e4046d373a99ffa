/*
 * Gson fills this from the JSON keys "w" and "d"; with no setters, the fields are set only through
 * deserialization.
 */
package app.translator;

import com.google.gson.annotations.SerializedName;

public class WordResult
{
  @SerializedName("w")
  private String word;
  @SerializedName("d")
  private String definition;
  
  public WordResult() {}
  
  public String getDefinition()
  {
    return this.definition;
  }
  
  public String getWord() {
    return this.word;
  }
}
