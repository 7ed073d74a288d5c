package com.syveno.common.settings.emulation;

import com.syveno.common.api.settings.CommonConstantSetting;

/** Lists all possible modes of the interpretation of the HP-GL or HP-GL/2 special command "DF". 
 * In this command, a printer model is defined to be used for the default pen width calculation.
 * <ul><li><b>HPDJ650C:</b> the default model is set to HP-DJ650C</li>
 * <li><b>HPDJ750C:</b> the default model is set to HP-DJ750C</li>
 * <li><b>HPDJ105X:</b> the default model is set to HP-DJ105X</li>
 * </ul>
 */
public enum CommonEmulationPrinterModel implements CommonConstantSetting<CommonEmulationPrinterModel> {
	
	/**
	 * These select the printer model that the "DF" command uses for default pen width calculation.
	 * HPDJ750C is the default, not the first constant.
	 */
	HPDJ650C, HPDJ750C, HPDJ105X;
  
  /** the name of this setting. */
  public static final String NAME = "EmulationPrinterModel";
  /** the default value of this setting. */
  public static final CommonEmulationPrinterModel DEFAULT = CommonEmulationPrinterModel.HPDJ750C;
	
	public String getName() {
  	return NAME;
  }

	public CommonEmulationPrinterModel getValue() {
		return this;
	}

	public String getValueAsString() {
		return this.toString();
	}

	public CommonEmulationPrinterModel getSetting(CommonEmulationPrinterModel newValue) throws IllegalArgumentException {
		return newValue;
	}

	public CommonEmulationPrinterModel getSetting(String newValueAsString) throws IllegalArgumentException {
		return valueOf(newValueAsString);
	}
	
  /**
   * Names must match exactly, e.g. "HPDJ105X". Anything else throws IllegalArgumentException, and
   * null throws NullPointerException.
   */
  public static final CommonEmulationPrinterModel parseValueAsString(String valueAsString) {
    return valueOf(valueAsString);
  }
}
