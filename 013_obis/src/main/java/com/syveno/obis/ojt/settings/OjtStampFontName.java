/*
 * Fixed set of stamp fonts, where each constant stores a display name. getArgument quotes and
 * escapes that name through OjtStringSetting.encodeStringValue, so MS Gothic is written wrapped in
 * double quotes.
 */
package com.syveno.obis.ojt.settings;

public enum OjtStampFontName implements OjtSubSetting {

  Arial("Arial"),
  HeiseiKakuGothic("Heisei Kaku Gothic"),
  HangulRoundGothic("Hangul Round Gothic"),
  SungLight("Sung Light"),
  MsGothic("MS Gothic"),
  SimSun("SimSun"),
  Gulim("Gulim");
  public static final String COMMAND = "fontname";

  private final String name;

  OjtStampFontName(String name) {
    this.name = name;
  }

  @Override
  public String getArgument() {
    return OjtStringSetting.encodeStringValue(this.name);
  }

  @Override
  public String getCommand() {
    return COMMAND;
  }

}
