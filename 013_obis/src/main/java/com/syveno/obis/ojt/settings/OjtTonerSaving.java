/*
 * Toner saving sub-setting that maps its boolean to on or off for the tonersaving command; unlike
 * most other settings here, its COMMAND constant is private.
 */
package com.syveno.obis.ojt.settings;

public class OjtTonerSaving implements OjtSubSetting {

  private final boolean enabled;
  private static final String COMMAND = "tonersaving";

  protected OjtTonerSaving(boolean enabled) {
    super();
    this.enabled = enabled;

  }

  public static OjtTonerSaving create(boolean enabled) {
    return new OjtTonerSaving(enabled);
  }

  @Override
  public String getArgument() {
    final StringBuilder sb = new StringBuilder();
    sb.append(this.enabled ? "on" : "off");
    return sb.toString();
  }


  @Override
  public String getCommand() {
    return COMMAND;
  }

}
