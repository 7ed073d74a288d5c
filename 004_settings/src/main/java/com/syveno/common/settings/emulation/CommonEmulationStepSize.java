package com.syveno.common.settings.emulation;

import com.syveno.common.api.settings.CommonConstantSetting;

/** Determines the step size to be used.
 * <ul>
 * <li><b>StepSize100:</b> 0.01 mm = 0.00039 inch = 10.2857 steps/dpi</li>
 * <li><b>StepSize200:</b> 0.02 mm = 0.00079 inch = 5.14286 steps/dpi</li>
 * <li><b>StepSize300:</b> 0.03 mm = 0.00118 inch = 3.42857 steps/dpi</li>
 * <li><b>StepSize360:</b> 0.036 mm = 0.00141 inch = 2.85714 steps/dpi</li>
 * <li><b>StepSize400:</b> 0.04 mm = 0.00157 inch = 2.57143 steps/dpi</li>
 * <li><b>StepSize500:</b> 0.05 mm = 0.00197 inch = 2.05714 steps/dpi</li>
 * <li><b>StepSize508:</b> 0.0508 mm = 0.002 inch = 2.02406 steps/dpi</li>
 * <li><b>StepSize800:</b> 0.08 mm = 0.00315 inch = 1.28571 steps/dpi</li>
 * <li><b>StepSize1016:</b> 0.1016 mm = 0.004 inch = 1.01203 steps/dpi</li>
 * <li><b>StepSize1200:</b> 0.12 mm = 0.00472 inch = 0.857143 steps/dpi</li>
 * <li><b>StepSize1600:</b> 0.16 mm = 0.00630 inch = 0.642857 steps/dpi</li>
 * <li><b>StepSize2032:</b> 0.2032 mm = 0.00800 inch = 0.506013 steps/dpi</li>
 * <li><b>StepSize4064:</b> 0.4064 mm = 0.01600 inch = 0.253007 steps/dpi</li>
 * </ul>
 */
public enum CommonEmulationStepSize implements CommonConstantSetting<CommonEmulationStepSize> {
	
	/**
	 * The number in each name is the step in ten-thousandths of a millimetre, e.g. StepSize2032 is
	 * 0.2032 mm, which is 0.008 inch.
	 */
	StepSize100, StepSize200, StepSize300, StepSize360, StepSize400,
	StepSize500, StepSize508, StepSize800, StepSize1016, StepSize1200,
	/**
	 * The constants are listed from finest to coarsest step. StepSize2032 is the default.
	 */
	StepSize1600, StepSize2032, StepSize4064;
  
  /** the name of this setting. */
  public static final String NAME = "EmulationStepSize";
  /** the default value of this setting. */
  public static final CommonEmulationStepSize DEFAULT = CommonEmulationStepSize.StepSize2032;
	
	public String getName() {
  	return NAME;
  }

	public CommonEmulationStepSize getValue() {
		return this;
	}

	public String getValueAsString() {
		return this.toString();
	}

	public CommonEmulationStepSize getSetting(CommonEmulationStepSize newValue) throws IllegalArgumentException {
		return newValue;
	}

	public CommonEmulationStepSize getSetting(String newValueAsString) throws IllegalArgumentException {
		return valueOf(newValueAsString);
	}
	
  /**
   * Names must match exactly, e.g. "StepSize2032". A plain "2032" or "0.2032" throws
   * IllegalArgumentException.
   */
  public static final CommonEmulationStepSize parseValueAsString(String valueAsString) {
    return valueOf(valueAsString);
  }
}
