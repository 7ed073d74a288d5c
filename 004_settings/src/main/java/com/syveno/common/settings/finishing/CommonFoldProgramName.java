package com.syveno.common.settings.finishing;

import com.syveno.common.api.settings.CommonStringSetting;

/**
 * The name of the fold programm as defined on the device.
 */
public class CommonFoldProgramName extends CommonStringSetting<CommonFoldProgramName>
{
	/**
	 * The unique name of the SETTING. This name corresponds to the name of
	 * an element defined in the Common Language Specification.
	 */
	public static final String NAME = "FoldProgramName";
	

	/**
	 * Protected constructor.
	 * @param settingValue the name of the fold programm
	 */
	protected CommonFoldProgramName(String settingValue)
	{
		super(settingValue);
	}

	
    /**
     * Factory method for creating a {@link CommonFoldProgramName} instance with a given name.
     * @param name the name of the fold programm
     * @return the setting
     */
    public static CommonFoldProgramName create(String name)
    {
    	// A null name throws NullPointerException from isEmpty before this check. Whitespace such
    	// as " " is not empty and is accepted.
    	if (name.isEmpty())
    	{
    		throw new IllegalArgumentException("Fold program name must not be empty");
    	}
    	return new CommonFoldProgramName(name);
    }
	
	@Override
	public String getName()
	{
		return NAME;
	}

	@Override
	public CommonFoldProgramName getSetting(String newValue)
			throws IllegalArgumentException
	{
		// Constructs directly, so the emptiness check in create() is not applied here.
		return new CommonFoldProgramName(newValue);
	}

}
