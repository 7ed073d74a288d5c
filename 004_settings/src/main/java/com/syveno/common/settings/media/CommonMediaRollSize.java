/*
 * Represents a roll size chosen by a string identifier rather than by numeric dimensions. The
 * class is final and its constructor is private, so fromIdentifier() and
 * getSettingForResourceIdentifier are the only places instances are made.
 */
package com.syveno.common.settings.media;

import com.syveno.common.api.settings.CommonResourceSetting;

public final class CommonMediaRollSize extends CommonResourceSetting<CommonMediaRollSize>
{

    public static final String NAME = "MediaRollSize";

    private CommonMediaRollSize(String rollSizeIdentifier)
    {
        super(rollSizeIdentifier);
    }

    @Override
    public String getName()
    {
        return NAME;
    }

    @Override
    protected CommonMediaRollSize getSettingForResourceIdentifier(String resourceIdentifier)
    {
        return new CommonMediaRollSize(resourceIdentifier);
    }

    public static final CommonMediaRollSize fromIdentifier(String resourceIdentifier)
    {
        return new CommonMediaRollSize(resourceIdentifier);
    }

}
