package com.syveno.common.settings.drawing;

import com.syveno.common.api.settings.CommonSizeSetting;

/**
 * Additional margins for drawing processing.
 * 
 * parameter value = integer
 */
public class CommonDrawingAdditionalMargins extends CommonSizeSetting<CommonDrawingAdditionalMargins> {

	public static final String NAME = "DrawingAdditionalMargins";
	
	
	@Override
	public String getName() {
		return NAME;
	}
	
	
	@Override
	protected CommonDrawingAdditionalMargins getSettingForSizeValue(int additionalMargins) {
		
		return new CommonDrawingAdditionalMargins(additionalMargins);
	}
	
	
	/**
	 * The constructor is private, so outside code gets instances only from additionalMargins or
	 * the size-value override.
	 */
	private CommonDrawingAdditionalMargins(int additionalMargins) {
		super(additionalMargins);
	}

	

	/**
	 * Additional margins for drawing processing.
	 * 
	 * @param additionalMarginsValue integer, must be >= 0
	 * @return a {@code CommonDrawingAdditionalMargins}.
	 */
	public static final CommonDrawingAdditionalMargins additionalMargins(int additionalMarginsValue) {

		// Zero is accepted and only negatives are rejected: additionalMargins(0) succeeds,
		// additionalMargins(-1) throws IllegalArgumentException.
		if(additionalMarginsValue < 0) {
			final String message = "Additional margins value must be >= 0";
			throw new IllegalArgumentException(message);
		}

		return new CommonDrawingAdditionalMargins(additionalMarginsValue);
	}
}
