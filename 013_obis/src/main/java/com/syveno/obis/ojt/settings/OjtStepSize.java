/*
 * Step size sub-setting choices, where the numeric value is written into each constant name after
 * an underscore.
 */
package com.syveno.obis.ojt.settings;

public enum OjtStepSize implements OjtSubSetting {

  _100,
  _200,
  _300,
  _360,
  _400,
  _500,
  _508,
  _800,
  _1016,
  _1200,
  _1600,
  _2032,
  _4064;
  public static final String COMMAND = "stepsize";

  @Override
  public String getCommand() {
    return COMMAND;

  }

  @Override
  public String getArgument() {
    String value = this.toString();
    // strip the leading underscore of the constant name
    value = value.substring(1);
    // Example: _1016 gives "1016".
    return value;
  }
}
