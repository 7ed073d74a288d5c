package com.syveno.common.settings.emulation;

import com.syveno.common.api.settings.CommonConstantSetting;

/** Determines the kanji font version (c) supported by HPGL CPSHPGL2 and CPSJ.  */
public enum CommonEmulationKanjiFontVersion implements CommonConstantSetting<CommonEmulationKanjiFontVersion> {
	
	/**
	 * The names double as the string values of this setting. JIS83 is the default, so JIS78 must
	 * be selected explicitly.
	 */
	JIS78, JIS83;
  
  /** the name of this setting. */
  public static final String NAME = "EmulationKanjiFontVersion";
  /** the default value of this setting. */
  public static final CommonEmulationKanjiFontVersion DEFAULT = CommonEmulationKanjiFontVersion.JIS83;
	
	public String getName() {
  	return NAME;
  }

	public CommonEmulationKanjiFontVersion getValue() {
		return this;
	}

	public String getValueAsString() {
		return this.toString();
	}

	public CommonEmulationKanjiFontVersion getSetting(CommonEmulationKanjiFontVersion newValue) throws IllegalArgumentException {
		return newValue;
	}

	public CommonEmulationKanjiFontVersion getSetting(String newValueAsString) throws IllegalArgumentException {
		return valueOf(newValueAsString);
	}
	
  /**
   * Only the exact names "JIS78" or "JIS83" are accepted. Other text throws
   * IllegalArgumentException, and null throws NullPointerException.
   */
  public static final CommonEmulationKanjiFontVersion parseValueAsString(String valueAsString) {
    return valueOf(valueAsString);
  }
}
