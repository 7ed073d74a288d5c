package com.syveno.common.settings.emulation;

import com.syveno.common.api.settings.CommonConstantSetting;

/** Determines the behavor in HPGL 
 * if overlapping drawing operations with different colors are performed.
 * <ul><li><b>MergeColor:</b> area which is affected by more than one operation is painted with the resulting color</li>
 * <li><b>OverwriteColor:</b> only the color of the last operation is used regardless of previous operations</li>
 * </ul>
 */
public enum CommonEmulationOverlappingColorPolicy implements CommonConstantSetting<CommonEmulationOverlappingColorPolicy> {
	
	/**
	 * OverwriteColor is the default, so only the last operation's color is kept unless MergeColor
	 * is chosen. The constant names are also the string form of the setting.
	 */
	MergeColor, OverwriteColor;
  
  /** the name of this setting. */
  public static final String NAME = "EmulationOverlappingColorPolicy";
  /** the default value of this setting. */
  public static final CommonEmulationOverlappingColorPolicy DEFAULT = CommonEmulationOverlappingColorPolicy.OverwriteColor;
	
	public String getName() {
  	return NAME;
  }

	public CommonEmulationOverlappingColorPolicy getValue() {
		return this;
	}

	public String getValueAsString() {
		return this.toString();
	}

	/**
	 * The argument itself is returned, including null.
	 */
	public CommonEmulationOverlappingColorPolicy getSetting(CommonEmulationOverlappingColorPolicy newValue) throws IllegalArgumentException {
		return newValue;
	}

	public CommonEmulationOverlappingColorPolicy getSetting(String newValueAsString) throws IllegalArgumentException {
		return valueOf(newValueAsString);
	}
	
  /**
   * Matching is case-sensitive: "OverwriteColor" yields the constant, while "overwritecolor"
   * throws IllegalArgumentException.
   */
  public static final CommonEmulationOverlappingColorPolicy parseValueAsString(String valueAsString) {
    return valueOf(valueAsString);
  }
}
