/*
 * UserId setting carrying free text that OjtStringSetting quotes and escapes; create wraps the
 * protected constructor.
 */
package com.syveno.obis.ojt.settings;

public class OjtUserId extends OjtStringSetting {

  public static final String COMMAND = "UserId";

  protected OjtUserId(String value) {
    super(value);
  }

  @Override
  public String getCommand() {
    return COMMAND;
  }

  public static OjtUserId create(String value) {
    return new OjtUserId(value);
  }

}
