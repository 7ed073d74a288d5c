/*
 * Enum of the two Size choices, where each constant's own name, auto or boundingbox, is the single
 * argument line.
 */
package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

public enum OjtSize implements OjtSetting {

  auto,
  boundingbox;
  public static final String COMMAND = "Size";

  @Override
  public String getCommand() {
    return COMMAND;
  }

  @Override
  public String[] getArgumentLines(OjtVersion ojtVersion) {
    return new String[]{toString()};
  }

}
