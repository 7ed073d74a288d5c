/*
 * Zoom setting that holds a float percentage, created through percentage() which accepts any
 * float. It is written as a single line in Float.toString form, so percentage(150) yields
 * {"150.0"}.
 */
package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

public class OjtZoom implements OjtSetting {

  public static final String COMMAND = "Zoom";

  private float percentage;

  protected OjtZoom(float percentage) {
    super();
    this.percentage = percentage;
  }

  @Override
  public String getCommand() {
    return COMMAND;
  }

  @Override
  public String[] getArgumentLines(OjtVersion ojtVersion) {
    String value = Float.toString(this.percentage);
    return new String[]{value};
  }

  public static final OjtZoom percentage(float percentage) {
    return new OjtZoom(percentage);
  }

}
