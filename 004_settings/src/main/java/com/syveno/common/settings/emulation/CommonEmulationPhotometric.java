package com.syveno.common.settings.emulation;

import com.syveno.common.api.settings.CommonConstantSetting;

/** Determines the photometric colors black and white in TIFF output. The photometric color tag may have any of the values 
 * Bilevel, GrayScale, MinIsWhite, MinIsBlack. It can be controlled using this setting.
 * <ul><li><b>AsInFile:</b> the resulting color from the previous color transformations is used directly.</li>
 * <li><b>WhiteIsZero:</b> the resulting colors are swapped before writing, i.e. black is written as white and vice versa.</li>
 * <li><b>CCITTWhiteIsZero:</b> for bitonal TIFFs the resulting colors are swapped before writing, i.e. black is written as white and vice versa. For non bitonal TIFFs, the resulting image is as for setting WhiteIsZero.</li>
 * 
 * </ul>
 */
public enum CommonEmulationPhotometric implements CommonConstantSetting<CommonEmulationPhotometric> {
	
	/**
	 * AsInFile is the default and writes the transformed colors unchanged. The other two values
	 * swap black and white before writing, as described above.
	 */
	AsInFile, WhiteIsZero, CCITTWhiteIsZero;
  
  /** the name of this setting. */
  public static final String NAME = "EmulationPhotometric";
  /** the default value of this setting. */
  public static final CommonEmulationPhotometric DEFAULT = CommonEmulationPhotometric.AsInFile;
	
	public String getName() {
  	return NAME;
  }

	public CommonEmulationPhotometric getValue() {
		return this;
	}

	/**
	 * The returned name round-trips through parseValueAsString.
	 */
	public String getValueAsString() {
		return this.toString();
	}

	public CommonEmulationPhotometric getSetting(CommonEmulationPhotometric newValue) throws IllegalArgumentException {
		return newValue;
	}

	/**
	 * Only exact constant names such as "WhiteIsZero" are accepted. Other text throws
	 * IllegalArgumentException, and null throws NullPointerException.
	 */
	public CommonEmulationPhotometric getSetting(String newValueAsString) throws IllegalArgumentException {
		return valueOf(newValueAsString);
	}
	
  public static final CommonEmulationPhotometric parseValueAsString(String valueAsString) {
    return valueOf(valueAsString);
  }
}
