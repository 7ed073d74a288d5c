/*
 * Segment setting that carries a positive index and writes it as one decimal argument line.
 */
package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

public class OjtSegment implements OjtSetting {

  public static final String COMMAND = "Segment";

  private int index;

  public static final OjtSegment index(int index) {
    if (!(index >= 1)) {
      throw new IllegalArgumentException("Segment index must be > 0");
    }
    return new OjtSegment(index);
  }

  protected OjtSegment(int index) {
    super();
    this.index = index;
  }

  public int getIndex() {
    return this.index;
  }

  @Override
  public String getCommand() {
    return COMMAND;
  }

  @Override
  public String[] getArgumentLines(OjtVersion ojtVersion) {
    // Example: index(3) yields {"3"}, and the OjtVersion argument is not used.
    return new String[]{String.valueOf(this.index)};
  }

}
