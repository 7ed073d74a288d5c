package com.syveno.common.settings.finishing;

import com.syveno.common.api.settings.CommonSizeSetting;

/**
 * The length of the finished package. Applies to offline finishing only.
 */
public class CommonFoldPackageHeight extends CommonSizeSetting<CommonFoldPackageHeight>
{
	/**
	 * The unique name of this setting. This name corresponds to the name of
	 * a Folding.Method.foldpackageheight element defined in the Common Language
	 * Specification.
	 */
	public static final String NAME = "FoldPackageHeight";
    
   
    /**
     * Factory method for creating a {@link CommonFoldPackageHeight} instance with the given length.
     * @param length the packet height in &micro;m.
     * @return the setting
     */
    public static CommonFoldPackageHeight create(int length)
    {
    	// Zero is accepted. The unit is µm, so a 300 mm package height is 300000.
    	if (length < 0)
    	{
    		throw new IllegalArgumentException("Folded packet length must be >= 0");
    	}
    	return new CommonFoldPackageHeight(length);
    }
    

    @Override
    public String getName()
    {
    	return NAME;
    }
    
    @Override
	protected CommonFoldPackageHeight getSettingForSizeValue(int sizeValue)
    {
		// Constructs directly, so the negative check in create() does not run on this path.
		return new CommonFoldPackageHeight(sizeValue);
	}
	
    /**
     * Private constructor.
     * @param value the packet height in &micro;m.
     */
	private CommonFoldPackageHeight(int value)
    {
    	// Passed to the base class as given, with no range check here.
    	super(value);
    }
	
}
