package com.syveno.common.settings.emulation;

import com.syveno.common.api.settings.CommonNumericSetting;

/** Controls the resolution of all pixel oriented backends. 
 * <br/>Backends are: Generic, PNG, JPEG, TIFF, GIF which uses the Java AWT graphics class, as well as HPGL.<br/>
 * A resolution of 0 means automatic resolution calculation, <br/>
 * if a positive number is given, it sets the resolution in dots per inch (dpi).<br/>
 * If the setting {@link com.syveno.common.settings.emulation.CommonEmulationScalability} is set to OldStyle, it has no effect.<br/>
 * Other input formats have no pixel based backends.<br/>
 * Default value is 0
 * 
 * @see com.syveno.common.settings.emulation.CommonEmulationScalability
 */
public class CommonEmulationResolution extends CommonNumericSetting<CommonEmulationResolution> {

	/**
	 * This constructor does no range check, so package or subclass code can create values that
	 * resolution() would reject.
	 */
	protected CommonEmulationResolution(int resolution) {
		super(resolution);
	}
	
	public String getName() {
		return NAME;
	}

	protected CommonEmulationResolution getSettingForNumericValue(int numericValue) {
		return resolution(numericValue);
	}
	
  /** the name of this settings. */
  public static final String NAME = "EmulationResolution";
	
	/**
	 * DEFAULT must stay declared after AUTOMATIC, which is built from this value, or DEFAULT would
	 * be null.
	 */
	public static final int AUTOMATIC_RESOLUTION_VALUE = 0;
	
  public static final CommonEmulationResolution resolution(int resolution) {
  	// Only negative values are rejected: resolution(-1) throws, resolution(0) means automatic, and
  	// resolution(300) means 300 dpi.
  	if ((resolution != AUTOMATIC_RESOLUTION_VALUE) && (resolution <= 0))
  		throw new IllegalArgumentException("resolution must be > 0 or = 0");
  	
  	return new CommonEmulationResolution(resolution);
  }
  
  /** automatic resolution calculation. */
  public static final CommonEmulationResolution AUTOMATIC = new CommonEmulationResolution(AUTOMATIC_RESOLUTION_VALUE);
  /** the default setting for this setting. */
  public static final CommonEmulationResolution DEFAULT = CommonEmulationResolution.AUTOMATIC;
}
