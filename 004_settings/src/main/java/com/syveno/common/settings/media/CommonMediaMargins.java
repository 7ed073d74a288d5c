/*
 * Carries one integer margin size as a named media setting. The private constructor leaves
 * length() and the getSettingForSizeValue override as the only ways to create an instance, and
 * each call returns a new object.
 */
package com.syveno.common.settings.media;

import com.syveno.common.api.settings.CommonSizeSetting;

public class CommonMediaMargins extends CommonSizeSetting<CommonMediaMargins>
{
    public static final String NAME = "MediaMargins";

    private CommonMediaMargins(int margins)
    {
        super(margins);
    }


    @Override
    public String getName()
    {
        return NAME;
    }

    @Override
    protected CommonMediaMargins getSettingForSizeValue(int margins)
    {
        return new CommonMediaMargins(margins);
    }

    public static final CommonMediaMargins length(int margins)
    {
        return new CommonMediaMargins(margins);
    }
}
