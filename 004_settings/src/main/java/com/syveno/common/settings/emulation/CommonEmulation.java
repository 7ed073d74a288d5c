package com.syveno.common.settings.emulation;

import com.syveno.common.api.settings.CommonConstantSetting;

/** Lists the possible emulations supported by CPSJ and CPSall.
 * <ul><li><b>Automatic:</b> CPS tries to determine the emulation automatically</li>
 * <li><b>HPGL:</b> the emulation HPGL is used</li>
 * <li><b>HPGL2:</b> the emulation HPGL2 is used</li>
 * <li><b>CALCOMP:</b> the emulation CALCOMP is used</li>
 * <li><b>PS:</b> the emulation PS (=PostScript) is used</li>
 * <li><b>PDF:</b> the emulation PDF is used</li>
 * <li><b>DWF:</b> the emulation DWF is used</li>
 * <li><b>TIFF:</b> a TIFF file is created</li>
 * <li><b>JPEG:</b> a JPEG file is created</li>
 * <li><b>CALS:</b> a CAL file is created</li>
 * <li><b>NIRS:</b> a NIRS file is created</li>
 * <li><b>C4:</b> a C4 file is created</li>
 * <li><b>ASCII:</b> a ASCII file is created</li>
 * </ul>
 *
 */
public enum CommonEmulation implements CommonConstantSetting<CommonEmulation> {
	
	/**
	 * Each constant name is also its string form, so renaming one changes what getValueAsString
	 * writes and what parseValueAsString accepts.
	 */
	Automatic, HPGL, HPGL2, CALCOMP, PS, PDF, DWF, TIFF, JPEG , CALS, NIRS, C4, ASCII;
  
  /** the name of this setting. */
  public static final String NAME = "Emulation";
  /** the default value of this setting. */
  public static final CommonEmulation DEFAULT = CommonEmulation.Automatic;

	public String getName() {
  	return NAME;
  }

	public CommonEmulation getValue() {
		return this;
	}

	public String getValueAsString() {
		return this.toString();
	}

	/**
	 * The given value is returned unchanged; null is passed through.
	 */
	public CommonEmulation getSetting(CommonEmulation newValue) throws IllegalArgumentException {
		return newValue;
	}

	/**
	 * Matching is exact and case-sensitive. An unknown name throws IllegalArgumentException, and a
	 * null name throws NullPointerException.
	 */
	public CommonEmulation getSetting(String newValueAsString) throws IllegalArgumentException {
		return valueOf(newValueAsString);
	}
	
  public static final CommonEmulation parseValueAsString(String valueAsString) { return valueOf(valueAsString);
  }
}
