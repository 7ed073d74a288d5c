/*
 * Selects a sheet size through a string identifier instead of explicit dimensions. The class is
 * final and its constructor is private, so it is created only by fromIdentifier() or
 * getSettingForResourceIdentifier, which both return a new instance.
 */
package com.syveno.common.settings.media;

import com.syveno.common.api.settings.CommonResourceSetting;

public final class CommonMediaSheetSize extends CommonResourceSetting<CommonMediaSheetSize>
{

    public static final String NAME = "MediaSheetSize";

    private CommonMediaSheetSize(String resourceIdentifier)
    {
        super(resourceIdentifier);
    }

    @Override
    public String getName()
    {
        return NAME;
    }

    @Override
    protected CommonMediaSheetSize getSettingForResourceIdentifier(String resourceIdentifier)
    {
        return new CommonMediaSheetSize(resourceIdentifier);
    }

    public static final CommonMediaSheetSize fromIdentifier(String resourceIdentifier)
    {
        return new CommonMediaSheetSize(resourceIdentifier);
    }

}
