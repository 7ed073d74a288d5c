package com.syveno.common.settings.media;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * The string form of each value is its constant name, so renaming a constant changes which strings
 * getSetting(String) and parseValueAsString accept.
 */
public enum CommonMediaCutMethod implements CommonConstantSetting<CommonMediaCutMethod>
{
    /**
     * Request the device to cut the media to a standard size. The device will choose the next larger size
     * from its size table based on the media length.
     */
    CutToStandardSize,
    /**
     * Request the device to cut the media as closely as possible to the image size.
     */
    CutToImageSize,
    /**
     * Request the device to cut the media to a length exactly as requested as part of the {@link CommonMediaCustomCutLength}
     */
    CutToCustomSize
    ;

    public static final String NAME = "MediaCutMethod";

    @Override
    public String getName()
    {
        return NAME;
    }

    @Override
    public CommonMediaCutMethod getValue()
    {
        return this;
    }

    @Override
    public String getValueAsString()
    {
        return this.toString();
    }

    @Override
    public CommonMediaCutMethod getSetting(CommonMediaCutMethod newValue) throws IllegalArgumentException
    {
        // Returns the argument unchanged and ignores which constant this is; a null argument comes
        // back as null.
        return newValue;
    }

    @Override
    public CommonMediaCutMethod getSetting(String newValueAsString) throws IllegalArgumentException
    {
        // valueOf needs the exact, case-sensitive constant name; other text throws
        // IllegalArgumentException and null throws NullPointerException.
        return valueOf(newValueAsString);
    }

    public static final CommonMediaCutMethod parseValueAsString(String valueAsString)
    {
        return valueOf(valueAsString);
    }
}
