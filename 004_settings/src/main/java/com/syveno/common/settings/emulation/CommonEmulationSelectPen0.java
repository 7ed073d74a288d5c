package com.syveno.common.settings.emulation;

import com.syveno.common.api.settings.CommonConstantSetting;

/** Determines the evaluation of the HPGL select pen 0 command.
 * <ul><li><b>IsEndOfPage:</b> The drawing area is flushed</li>
 * <li><b>IsPenSelection:</b> The SP0 pen/color is selected</li>
 * </ul>
 */
public enum CommonEmulationSelectPen0 implements CommonConstantSetting<CommonEmulationSelectPen0> {
	
	/**
	 * IsPenSelection is the default, so SP0 selects its pen/color unless IsEndOfPage is chosen,
	 * which flushes the drawing area instead.
	 */
	IsEndOfPage, IsPenSelection;
  
  /** the name of this setting. */
  public static final String NAME = "EmulationSelectPen0";
  /** the default value of this setting. */
  public static final CommonEmulationSelectPen0 DEFAULT = CommonEmulationSelectPen0.IsPenSelection;
	
	public String getName() {
  	return NAME;
  }

	public CommonEmulationSelectPen0 getValue() {
		return this;
	}

	/**
	 * The enum name is returned, and parseValueAsString accepts it back.
	 */
	public String getValueAsString() {
		return this.toString();
	}

	public CommonEmulationSelectPen0 getSetting(CommonEmulationSelectPen0 newValue) throws IllegalArgumentException {
		return newValue;
	}

	public CommonEmulationSelectPen0 getSetting(String newValueAsString) throws IllegalArgumentException {
		return valueOf(newValueAsString);
	}
	
  /**
   * Only exact names are accepted; other text throws IllegalArgumentException.
   */
  public static final CommonEmulationSelectPen0 parseValueAsString(String valueAsString) {
    return valueOf(valueAsString);
  }
}
