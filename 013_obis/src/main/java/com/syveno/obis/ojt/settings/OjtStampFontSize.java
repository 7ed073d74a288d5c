/*
 * Font size sub-setting that prints its integer followed by a space and pt, so create(12) yields
 * "12 pt". The private constructor means create is the only way to build one.
 */
package com.syveno.obis.ojt.settings;

public class OjtStampFontSize implements OjtSubSetting {

  public static final String COMMAND = "size";

  private final int size;

  private OjtStampFontSize(int size) {
    super();
    this.size = size;
  }

  @Override
  public String getArgument() {
    final StringBuilder argument = new StringBuilder();
    argument.append(this.size);
    argument.append(" pt");
    return argument.toString();
  }

  @Override
  public String getCommand() {
    return COMMAND;
  }

  public static final OjtStampFontSize create(int size) {
    return new OjtStampFontSize(size);
  }

}
