/*
 * Stamp rotation sub-setting that prints its angle as a plain decimal integer for the rotate
 * command; create accepts any int, including negatives.
 */
package com.syveno.obis.ojt.settings;

public class OjtStampRotate implements OjtSubSetting {

  public static final String COMMAND = "rotate";

  private final int angle;

  private OjtStampRotate(int angle) {
    this.angle = angle;
  }

  @Override
  public String getArgument() {
    return Integer.toString(this.angle);
  }

  @Override
  public String getCommand() {
    return COMMAND;
  }

  public static final OjtStampRotate create(int angle) {
    return new OjtStampRotate(angle);
  }

}
