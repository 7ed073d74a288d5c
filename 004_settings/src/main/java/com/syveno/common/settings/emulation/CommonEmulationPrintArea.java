package com.syveno.common.settings.emulation;

import com.syveno.common.api.settings.CommonConstantSetting;

/** Lists all possible modes which determine the print area or the visible area of a file produced with CPSJ or CPSall.
 * <ul><li><b>PageSize:</b> uses the defined media, see {@link com.syveno.common.settings.CommonBackendMedia} and determines the print area from the defined media.</li>
 * <li><b>InkedArea:</b> the originX and originY is set so that the visible area is minimal</li>
 * <li><b>CropBox:</b> the the print area defined by crop box is accepted if given in the input file</li>
 * </ul>
 * */
public enum CommonEmulationPrintArea implements CommonConstantSetting<CommonEmulationPrintArea> {
	
	/**
	 * PageSize is the default and takes the print area from the defined media. CropBox has an
	 * effect only when the input file gives a crop box.
	 */
	PageSize, InkedArea, CropBox;
  
  /** the name of this setting. */
  public static final String NAME = "EmulationPrintArea";
  /** the default value of this setting. */
  public static final CommonEmulationPrintArea DEFAULT = CommonEmulationPrintArea.PageSize;
	
	public String getName() {
  	return NAME;
  }

	public CommonEmulationPrintArea getValue() {
		return this;
	}

	public String getValueAsString() {
		return this.toString();
	}

	/**
	 * The given value is returned unchanged.
	 */
	public CommonEmulationPrintArea getSetting(CommonEmulationPrintArea newValue) throws IllegalArgumentException {
		return newValue;
	}

	public CommonEmulationPrintArea getSetting(String newValueAsString) throws IllegalArgumentException {
		return valueOf(newValueAsString);
	}
	
  /**
   * Only "PageSize", "InkedArea" or "CropBox" are parsed; other text, including a different case,
   * throws IllegalArgumentException.
   */
  public static final CommonEmulationPrintArea parseValueAsString(String valueAsString) {
    return valueOf(valueAsString);
  }
}
