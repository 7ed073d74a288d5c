/*
 * Defines the EmulationThirdFont setting as an enum with two constants, Roman and Kanji,
 * defaulting to Roman; each constant returns itself as its value and its constant name as its
 * string form.
 */
package com.syveno.common.settings.emulation;

import com.syveno.common.api.settings.CommonConstantSetting;

/** Determines which fonts is supported by HPGL.
 */
public enum CommonEmulationThirdFont implements CommonConstantSetting<CommonEmulationThirdFont> {
	
	Roman, Kanji;
  
  /** the name of this setting. */
  public static final String NAME = "EmulationThirdFont";
  /** the default value of this setting. */
  public static final CommonEmulationThirdFont DEFAULT = CommonEmulationThirdFont.Roman;
	
	public String getName() {
  	return NAME;
  }

	/**
	 * The constant itself is the setting value, so the enum holds no separate state.
	 */
	public CommonEmulationThirdFont getValue() {
		return this;
	}

	public String getValueAsString() {
		return this.toString();
	}

	public CommonEmulationThirdFont getSetting(CommonEmulationThirdFont newValue) throws IllegalArgumentException {
		return newValue;
	}

	public CommonEmulationThirdFont getSetting(String newValueAsString) throws IllegalArgumentException {
		return valueOf(newValueAsString);
	}
	
  /**
   * Static counterpart of getSetting(String): "Kanji" yields Kanji, while an unknown or
   * differently cased name throws IllegalArgumentException.
   */
  public static final CommonEmulationThirdFont parseValueAsString(String valueAsString) {
    return valueOf(valueAsString);
  }
}
