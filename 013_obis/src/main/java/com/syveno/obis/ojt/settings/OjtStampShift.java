/*
 * Stamp offset sub-setting for the shift command, holding horizontal and vertical amounts that are
 * set once through create.
 */
package com.syveno.obis.ojt.settings;

public class OjtStampShift implements OjtSubSetting {

  public static final String COMMAND = "shift";

  private final int horizontal;
  private final int vertical;

  private OjtStampShift(int horizontal, int vertical) {
    this.horizontal = horizontal;
    this.vertical = vertical;
  }

  @Override
  public String getArgument() {
    // Both numbers share a single unit suffix, so create(5, -3) yields "5 -3 mm".
    final StringBuilder s = new StringBuilder();
    s.append(this.horizontal);
    s.append(" ");
    s.append(this.vertical);
    s.append(" mm");
    return s.toString();
  }

  @Override
  public String getCommand() {
    return COMMAND;
  }

  public static final OjtStampShift create(int horizontal, int vertical) {
    return new OjtStampShift(horizontal, vertical);
  }

}
