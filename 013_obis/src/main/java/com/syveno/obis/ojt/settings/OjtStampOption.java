/*
 * On/off sub-setting whose argument is the constant name and whose command is an empty string.
 */
package com.syveno.obis.ojt.settings;

public enum OjtStampOption implements OjtSubSetting {

  off,
  on;


  @Override
  public String getArgument() {
    return this.toString();
  }


  @Override
  public String getCommand() {
    return "";
  }

}
