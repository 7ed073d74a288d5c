/*
 * Names a media type by a string identifier as a final resource setting. The private constructor
 * leaves fromIdentifier() and getSettingForResourceIdentifier as the only creators, and each wraps
 * the identifier in a new instance.
 */
package com.syveno.common.settings.media;

import com.syveno.common.api.settings.CommonResourceSetting;

public final class CommonMediaType extends CommonResourceSetting<CommonMediaType>
{
    public static final String NAME = "MediaType";

    private CommonMediaType(String mediaTypeId)
    {
        super(mediaTypeId);
    }

    @Override
    public String getName()
    {
        return NAME;
    }

    @Override
    protected CommonMediaType getSettingForResourceIdentifier(String resourceIdentifier)
    {
        return new CommonMediaType(resourceIdentifier);
    }

    public static final CommonMediaType fromIdentifier(String resourceIdentifier)
    {
        return new CommonMediaType(resourceIdentifier);
    }
}
