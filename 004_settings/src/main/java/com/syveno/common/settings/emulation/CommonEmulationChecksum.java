package com.syveno.common.settings.emulation;

import com.syveno.common.api.settings.CommonConstantSetting;

/** Determines the evaluation of the HPGL CHecksum values.  */
public enum CommonEmulationChecksum implements CommonConstantSetting<CommonEmulationChecksum> {
	
	/** the CHecksum values are evaluated */
	Present,
	/**
	 * The default is NotPresent, so checksums are evaluated only when Present is chosen
	 * explicitly.
	 */
	NotPresent;
  
  /** the name of this setting. */
  public static final String NAME = "EmulationChecksum";
  /** the default value of this setting. */
  public static final CommonEmulationChecksum DEFAULT = CommonEmulationChecksum.NotPresent;
	
	public String getName() {
  	return NAME;
  }

	public CommonEmulationChecksum getValue() {
		return this;
	}

	/**
	 * The enum name is returned, which parseValueAsString turns back into the same constant.
	 */
	public String getValueAsString() {
		return this.toString();
	}

	public CommonEmulationChecksum getSetting(CommonEmulationChecksum newValue) throws IllegalArgumentException {
		return newValue;
	}

	/**
	 * Only exact, case-sensitive names are matched; anything else throws IllegalArgumentException.
	 */
	public CommonEmulationChecksum getSetting(String newValueAsString) throws IllegalArgumentException {
		return valueOf(newValueAsString);
	}
	
  public static final CommonEmulationChecksum parseValueAsString(String valueAsString) {
    return valueOf(valueAsString);
  }
}
