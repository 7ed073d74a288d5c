package com.syveno.common.settings.finishing;

import com.syveno.common.api.settings.CommonSizeSetting;

/**
 * Defines the binding strip width of a fold program.
 * Applies only when CommonFoldMethod is set to WithBindingStrip.
 */
public class CommonFoldBindingStripWidth extends CommonSizeSetting<CommonFoldBindingStripWidth>
{
	/**
	 * The unique name of this setting. This name corresponds to the name of
	 * a Folding.Method.bindingstripwidth element defined in the Common Language
	 * Specification.
	 */
	public static final String NAME = "FoldBindingStripWidth";
    
    /**
     * Factory method for creating a {@link CommonFoldBindingStripWidth} instance with the given setting value.
     * @param value the binding strip width in &micro;m.
     * @return the setting
     */
    public static CommonFoldBindingStripWidth create(int value)
    {
    	// Zero is accepted. The unit is µm, so a 5 mm strip is 5000. Nothing here checks that the
    	// fold method is WithBindingStrip.
    	if (value < 0)
    	{
    		throw new IllegalArgumentException("Binding strip must be >= 0");
    	}
    	return new CommonFoldBindingStripWidth(value);
    }

    @Override
    public String getName()
    {
    	return NAME;
    }

    @Override
	protected CommonFoldBindingStripWidth getSettingForSizeValue(int sizeValue)
    {
		// Constructs directly, bypassing the negative check in create().
		return new CommonFoldBindingStripWidth(sizeValue);
	}
	
    /**
     * Private constructor.
     * @param value the binding strip width in &micro;m.
     */
	private CommonFoldBindingStripWidth(int value)
    {
    	super(value);
    }
	
}
