/*
 * Type setting whose single argument line is one of two keywords, segment or paper, chosen through
 * the matching static factory. The protected constructor accepts any string for subclasses.
 */
package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

public class OjtType implements OjtSetting {

  public static final String COMMAND = "Type";

  public static final String SEGMENT = "segment";
  public static final String PAPER = "paper";


  public static final OjtType segment() {
    return new OjtType(SEGMENT);
  }

  public static final OjtType paper() {
    return new OjtType(PAPER);
  }

  private String type;

  protected OjtType(String type) {
    super();
    this.type = type;
  }

  public String getType() {
    return this.type;
  }

  @Override
  public String getCommand() {
    return COMMAND;
  }

  @Override
  public String[] getArgumentLines(OjtVersion ojtVersion) {
    // The keyword is written without quotes, unlike the OjtStringSetting subclasses.
    return new String[]{this.type};
  }

}
