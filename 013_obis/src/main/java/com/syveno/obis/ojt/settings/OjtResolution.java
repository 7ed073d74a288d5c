/*
 * Holds a resolution setting with one or two values and writes it out as its command name plus
 * numeric argument lines. Instances come from the static factories, which reject values below 1,
 * because the constructors are protected.
 */
package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

public class OjtResolution implements OjtSetting {

  public static final String COMMAND = "Resolution";

  private int resolutionX;
  private int resolutionY;

  protected OjtResolution(int resolution) {
    super();
    this.resolutionX = resolution;
    // -1 marks a missing second value, and getArgumentLines checks for it so that only one line is
    // written.
    this.resolutionY = -1;
  }

  protected OjtResolution(int resolutionX, int resolutionY) {
    super();
    this.resolutionX = resolutionX;
    this.resolutionY = resolutionY;
  }

  public int getResolutionX() {
    return this.resolutionX;
  }

  public int getResolutionY() {
    return this.resolutionY;
  }

  @Override
  public String getCommand() {
    return COMMAND;
  }

  @Override
  public String[] getArgumentLines(OjtVersion ojtVersion) {
    String x = String.valueOf(this.resolutionX);
    // Example: resolution(300, 600) yields {"300", "600"}, while resolution(300) yields {"300"}.
    if (this.resolutionY != -1) {
      String y = String.valueOf(this.resolutionY);
      return new String[]{x, y};
    }
    return new String[]{x};
  }

  public static final OjtResolution resolution(int resolution) {
    if (!(resolution >= 1)) {
      throw new IllegalArgumentException("Resolution must be > 0");
    }
    return new OjtResolution(resolution);
  }

  public static final OjtResolution resolution(int resolutionX, int resolutionY) {
    // Rejecting values below 1 keeps -1 out of resolutionY, so a setting built through this
    // factory always writes both lines.
    if (!(resolutionX >= 1) || !(resolutionY >= 1)) {
      throw new IllegalArgumentException("Resolution values must be > 0");
    }
    return new OjtResolution(resolutionX, resolutionY);
  }

}
