/*
 * Sub-setting for the sp_eof command whose argument is the constant name itself, on or off.
 */
package com.syveno.obis.ojt.settings;

public enum OjtSp0EndOfPlot implements OjtSubSetting {

  on,
  off;
  public static final String COMMAND = "sp_eof";

  @Override
  public String getCommand() {
    return COMMAND;
  }

  @Override
  public String getArgument() {
    return toString();
  }

}
