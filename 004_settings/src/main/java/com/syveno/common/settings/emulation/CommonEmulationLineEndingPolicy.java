/*
 * Defines the EmulationLineEndingPolicy setting as an enum with two constants, AsInFile and
 * Rounded, defaulting to AsInFile; each constant is its own value and its constant name is its
 * string form.
 */
package com.syveno.common.settings.emulation;

import com.syveno.common.api.settings.CommonConstantSetting;

/** Determines the line ending in HPGL.
 */
public enum CommonEmulationLineEndingPolicy implements CommonConstantSetting<CommonEmulationLineEndingPolicy> {
	
	/**
	 * Renaming a constant changes both the string getValueAsString yields and the string
	 * getSetting(String) accepts.
	 */
	AsInFile, Rounded;
  
  /** the name of this setting. */
  public static final String NAME = "EmulationLineEndingPolicy";
  /** the default value of this setting. */
  public static final CommonEmulationLineEndingPolicy DEFAULT = CommonEmulationLineEndingPolicy.AsInFile;
	
	public String getName() {
  	return NAME;
  }

	public CommonEmulationLineEndingPolicy getValue() {
		return this;
	}

	public String getValueAsString() {
		return this.toString();
	}

	public CommonEmulationLineEndingPolicy getSetting(CommonEmulationLineEndingPolicy newValue) throws IllegalArgumentException {
		return newValue;
	}

	/**
	 * valueOf matches the exact, case-sensitive constant name, so "rounded" throws
	 * IllegalArgumentException and null throws NullPointerException.
	 */
	public CommonEmulationLineEndingPolicy getSetting(String newValueAsString) throws IllegalArgumentException {
		return valueOf(newValueAsString);
	}

  public static final CommonEmulationLineEndingPolicy parseValueAsString(String valueAsString) {
    return valueOf(valueAsString);
  }
}
