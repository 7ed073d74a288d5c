/*
 * Stamp font style choices for the fontstyle command, each returning a fixed lowercase keyword
 * without quotes; for example, BoldItalic gives bolditalic.
 */
package com.syveno.obis.ojt.settings;

public enum OjtStampFontStyle implements OjtSubSetting {

  Regular("regular"),
  Italic("italic"),
  Bold("bold"),
  BoldItalic("bolditalic");
  public static final String COMMAND = "fontstyle";

  private final String style;

  OjtStampFontStyle(String style) {
    this.style = style;
  }

  @Override
  public String getArgument() {
    return this.style;
  }

  @Override
  public String getCommand() {
    return COMMAND;
  }

}
