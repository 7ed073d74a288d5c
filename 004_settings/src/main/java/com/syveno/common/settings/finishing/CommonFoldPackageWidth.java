package com.syveno.common.settings.finishing;

import com.syveno.common.api.settings.CommonSizeSetting;

/**
 * Setting for folding package width
 * The width of the finished package. Applies to offline finishing only.
 */
public class CommonFoldPackageWidth extends CommonSizeSetting<CommonFoldPackageWidth>
{
	/**
	 * The unique name of this setting. This name corresponds to the name of
	 * a Folding.Method.foldpackagewidth element defined in the Common Language
	 * Specification.
	 */
	public static final String NAME = "FoldPackageWidth";

    /**
     * Factory method for creating a {@link CommonFoldPackageWidth} instance with the given setting value.
     * @param length the packet width in &micro;m.
     * @return the setting
     */
    public static CommonFoldPackageWidth create(int length)
    {
    	// Zero is accepted. The unit is µm, so a 210 mm package width is 210000.
    	if (length < 0)
    	{
    		throw new IllegalArgumentException("Folded packet width must be >= 0");
    	}
    	return new CommonFoldPackageWidth(length);
    }
    
    @Override
    public String getName()
    {
    	return NAME;
    }
    
    @Override
    protected CommonFoldPackageWidth getSettingForSizeValue(int sizeValue)
    {
		// Constructs directly, so the negative check in create() does not run on this path.
		return new CommonFoldPackageWidth(sizeValue);
	}
	
    /**
     * Private constructor.
     * @param value the packet width in &micro;m.
     */
    private CommonFoldPackageWidth(int value)
    {
    	// Passed to the base class as given, with no range check here.
    	super(value);
    }
	
}
