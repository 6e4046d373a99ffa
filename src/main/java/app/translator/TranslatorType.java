/*
 * Lists the five translator backends.
 */
package app.translator;

public enum TranslatorType
{
  GAPI,
  MSAPI,
  MM,
  YANDEX,
  LIBRE;
  private TranslatorType() {}
  
  /**
   * Builds a new array on each call, in declaration order, so callers may change it without
   * affecting others.
   */
  public static TranslatorType[] allTypes() {
    return new TranslatorType[]{GAPI, MSAPI, MM, YANDEX, LIBRE};
  }
}
