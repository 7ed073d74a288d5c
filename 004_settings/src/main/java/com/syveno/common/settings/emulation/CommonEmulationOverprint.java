package com.syveno.common.settings.emulation;

import com.syveno.common.api.settings.CommonConstantSetting;

/** Determines the colors of overlapping objects in HPGL.
 * <ul><li><b>Disabled:</b> the color of all drawing objects is used</li>
 * <li><b>Enabled:</b> only color of last drawing operation is used</li>
 * </ul>
 */
public enum CommonEmulationOverprint implements CommonConstantSetting<CommonEmulationOverprint> {
	
	/**
	 * Disabled is the default and uses the color of all drawing objects; Enabled keeps only the
	 * last operation's color.
	 */
	Disabled, Enabled;
  
  /** the name of this setting. */
  public static final String NAME = "EmulationOverprint";
  /** the default value of this setting. */
  public static final CommonEmulationOverprint DEFAULT = CommonEmulationOverprint.Disabled;
	
	public String getName() {
  	return NAME;
  }

	public CommonEmulationOverprint getValue() {
		return this;
	}

	/**
	 * This gives "Disabled" or "Enabled", the same text that parsing accepts.
	 */
	public String getValueAsString() {
		return this.toString();
	}

	public CommonEmulationOverprint getSetting(CommonEmulationOverprint newValue) throws IllegalArgumentException {
		return newValue;
	}

	/**
	 * Only exact constant names are parsed; unknown or differently cased text throws
	 * IllegalArgumentException.
	 */
	public CommonEmulationOverprint getSetting(String newValueAsString) throws IllegalArgumentException {
		return valueOf(newValueAsString);
	}
	
  public static final CommonEmulationOverprint parseValueAsString(String valueAsString) {
    return valueOf(valueAsString);
  }
}
