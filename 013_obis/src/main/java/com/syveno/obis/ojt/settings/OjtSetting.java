package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

/**
 * A top-level command; its argument lines may depend on the target version.
 */
public interface OjtSetting {


  /**
   * @return ("command")
   */
  public abstract String getCommand();

  /**
   * @return ["argument line 1", "argument 2", ...]
   */
  public abstract String[] getArgumentLines(OjtVersion ojtVersion);

}
