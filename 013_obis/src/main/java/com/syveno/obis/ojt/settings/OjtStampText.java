/*
 * Stamp text sub-setting that only defines its command name; the inherited OjtStringSetting logic
 * quotes and escapes the text.
 */
package com.syveno.obis.ojt.settings;

public class OjtStampText extends OjtStringSetting {

  public static final String COMMAND = "text";

  private OjtStampText(String text) {
    super(text);
  }

  @Override
  public String getCommand() {
    return COMMAND;
  }

  public static final OjtStampText create(String text) {
    return new OjtStampText(text);

  }

}
