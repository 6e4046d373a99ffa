/*
 * Material Chip that also carries a code, English text, an integer key, a language, a language
 * code and a link, for the caller to set and read back.
 */
package com.GalvoTia.translator;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.Chip;

public class ChipExtended extends Chip {

  /**
   * These fields are public and also exposed through getters and setters. Unset strings stay null
   * and keyValue stays 0.
   */
  public String code;
  public String englishText;
  public int keyValue;
  public String lang;
  public String langCode;
  public String link;

  /**
   * The three constructors pass straight through to Chip, so the view can be made from code or
   * inflated from XML, with or without a default style attribute.
   */
  public ChipExtended(Context context) {
    super(context);
  }

  public String getCode() {
    return code;
  }

  public String getEnglishText() {
    return englishText;
  }

  public int getKeyvalue() {
    return keyValue;
  }

  public String getLang() {
    return lang;
  }

  public String getLangcode() {
    return langCode;
  }

  public String getLink() {
    return link;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setEnglishText(String englishText) {
    this.englishText = englishText;
  }

  public void setKeyvalue(int keyValue) {
    this.keyValue = keyValue;
  }

  public void setLang(String lang) {
    this.lang = lang;
  }

  public void setLangcode(String langCode) {
    this.langCode = langCode;
  }

  public void setLink(String link) {
    this.link = link;
  }

  public ChipExtended(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ChipExtended(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
