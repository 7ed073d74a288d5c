/*
 * Lists the rotation choices for the Rotate command and maps each to one argument line. The degree
 * constants become their number as a string and the orientation constants become lowercase words.
 * The extra180 variants add a second word to that same line.
 */
package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

public enum OjtRotate implements OjtSetting {
  Rotate0,
  Rotate90,
  Rotate180,
  Rotate270,
  Portrait,
  PortraitExtra180,
  Landscape,
  LandscapeExtra180;
  public static final String COMMAND = "Rotate";

  @Override
  public String getCommand() {
    return COMMAND;
  }

  @Override
  public String[] getArgumentLines(OjtVersion ojtVersion) {
    String value;
    switch (this) {
      case Rotate90:
        value = "90";
        break;
      case Rotate180:
        value = "180";
        break;
      case Rotate270:
        value = "270";
        break;
      case Portrait:
        value = "portrait";
        break;
      case PortraitExtra180:
        value = "portrait extra180";
        break;
      case Landscape:
        value = "landscape";
        break;
      case LandscapeExtra180:
        value = "landscape extra180";
        break;
      // Only Rotate0 reaches this branch, because every other constant has its own case, so it
      // yields "0".
      default:
        value = "0";
        break;
    }
    return new String[]{value};
  }
}
