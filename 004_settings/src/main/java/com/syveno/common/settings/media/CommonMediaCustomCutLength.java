/*
 * Wraps one integer custom cut length as a named setting built on CommonSizeSetting. The
 * constructor is private, so instances come only from length() or from the getSettingForSizeValue
 * override.
 */
package com.syveno.common.settings.media;

import com.syveno.common.api.settings.CommonSizeSetting;

public class CommonMediaCustomCutLength extends CommonSizeSetting<CommonMediaCustomCutLength>
{
    public static final String NAME = "MediaCustomCutLength";

    private CommonMediaCustomCutLength(int cutLength)
    {
        super(cutLength);
    }


    @Override
    public String getName()
    {
        return NAME;
    }

    @Override
    protected CommonMediaCustomCutLength getSettingForSizeValue(int sizeValue)
    {
        return new CommonMediaCustomCutLength(sizeValue);
    }

    /**
     * Return the requested custom cut length measured in CMS
     */
    public static final CommonMediaCustomCutLength length(int cutLength)
    {
        return new CommonMediaCustomCutLength(cutLength);
    }
}
