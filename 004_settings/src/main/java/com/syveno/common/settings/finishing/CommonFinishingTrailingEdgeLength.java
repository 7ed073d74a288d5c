package com.syveno.common.settings.finishing;

import com.syveno.common.api.settings.CommonSizeSetting;

/**
 * The trailing edge length setting describes the distance that the 
 * trailing edge of the media extends into the fold unit. 
 */
public class CommonFinishingTrailingEdgeLength extends CommonSizeSetting<CommonFinishingTrailingEdgeLength>
{
    /**
     * The unique name of this setting.
     */
    public static final String NAME = "FinishingTrailingEdgeLength";
    
	
	/**
	 * Creates a trailing edge length setting with the given length.
	 * @param length the length in &micro;m
	 */
	private CommonFinishingTrailingEdgeLength(int length)
	{
		// The value is handed to the base class as given, with no range check here.
		super(length);
	}
	
	@Override
	public String getName()
	{
		return NAME;
	}
	
	@Override
	protected CommonFinishingTrailingEdgeLength getSettingForSizeValue(int sizeValue)
	{
		// Constructs directly, so the negative-length check in length() is not applied on this
		// path.
		return new CommonFinishingTrailingEdgeLength(sizeValue);
	}
	
	/**
	 * Returns a trailing edge length with the given length.
	 * @param length the trailing edge length in &micro;m
	 * @return the setting with the given length
	 * @throws IllegalArgumentException if the given length is not greater than or equal to 0
	 */
	public static final CommonFinishingTrailingEdgeLength length(int length)
	{
		// Zero is accepted. The unit is µm, so 25 mm is passed as 25000.
		if(length < 0) throw new IllegalArgumentException("Length must be >= 0");
		
		return new CommonFinishingTrailingEdgeLength(length);
	}
}
