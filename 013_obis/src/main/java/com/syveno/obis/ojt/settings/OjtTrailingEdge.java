/*
 * Trailing-edge length sub-setting, built through length(), that writes its value in millimetres
 * for the trailing command.
 */
package com.syveno.obis.ojt.settings;

public class OjtTrailingEdge implements OjtSubSetting {

  private float length;

  public static final String COMMAND = "trailing";

  public static final OjtTrailingEdge length(float length) {
    return new OjtTrailingEdge(length);
  }

  protected OjtTrailingEdge(float length) {
    super();
    this.length = length;

  }

  @Override
  public String getArgument() {
    final StringBuilder argument = new StringBuilder();
    // The float is appended in Float.toString form, so length(5) yields "5.0 mm".
    argument.append(this.length);
    argument.append(" mm");
    return argument.toString();
  }

  @Override
  public String getCommand() {
    return COMMAND;
  }
}
