/*
 * Stamp font colour sub-setting that holds red, green and blue components. getArgument turns four
 * specific grays, where all three components are equal, into named values and otherwise prints the
 * three numbers separated by spaces.
 */
package com.syveno.obis.ojt.settings;

public class OjtStampFontColor implements OjtSubSetting {
  private static final String GRAY_OJT_VALUE = "gray";
  private static final int GRAY_RGB_VALUE = 0xa9;
  private static final String DARKGRAY_OJT_VALUE = "darkgray";
  private static final int DARKGRAY_RGB_VALUE = 0x80;
  private static final String LIGHTGRAY_OJT_VALUE = "lightgray";
  private static final int LIGHTGRAY_RGB_VALUE = 0xdd;
  private static final String BLACK_OJT_VALUE = "black";
  private static final int BLACK_RGB_VALUE = 0;

  public static final String COMMAND = "color";

  private final int red;
  private final int green;
  private final int blue;

  private OjtStampFontColor(int red, int green, int blue) {
    this.red = red;
    this.green = green;
    this.blue = blue;
  }

  @Override
  public String getArgument() {
    // Names apply only when all three components match: (128,128,128) gives darkgray and (0,0,0)
    // gives black, while (128,128,129) falls through to the numeric form.
    if (red == green && red == blue) {
      if (red == BLACK_RGB_VALUE) {
        return BLACK_OJT_VALUE;
      }
      if (red == LIGHTGRAY_RGB_VALUE) {
        return LIGHTGRAY_OJT_VALUE;
      }
      if (red == DARKGRAY_RGB_VALUE) {
        return DARKGRAY_OJT_VALUE;
      }
      if (red == GRAY_RGB_VALUE) {
        return GRAY_OJT_VALUE;
      }
    }
    // Example: create(255, 0, 16) yields "255 0 16", and an equal gray with no name, such as
    // (50,50,50), yields "50 50 50".
    final StringBuilder value = new StringBuilder();
    value.append(red);
    value.append(" ");
    value.append(green);
    value.append(" ");
    value.append(blue);
    return value.toString();

  }

  @Override
  public String getCommand() {
    return COMMAND;

  }

  public static final OjtStampFontColor create(int red, int green, int blue) {
    return new OjtStampFontColor(red, green, blue);
  }

}
