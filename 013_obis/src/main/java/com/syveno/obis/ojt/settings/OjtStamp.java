/*
 * Stamp command built from an array of sub-settings that is handed to OjtCombinedSetting; create
 * only wraps the protected constructor.
 */
package com.syveno.obis.ojt.settings;

public class OjtStamp extends OjtCombinedSetting {

  public static final String COMMAND = "Stamp";

  protected OjtStamp(OjtSubSetting[] subSettings) {
    super(subSettings);
  }

  @Override
  public String getCommand() {
    return COMMAND;
  }

  public static final OjtStamp create(OjtSubSetting[] subSettings) {
    return new OjtStamp(subSettings);

  }

}
