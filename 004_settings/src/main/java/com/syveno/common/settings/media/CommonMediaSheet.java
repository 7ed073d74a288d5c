/*
 * Identifies one media sheet by a string identifier as a resource setting. The private constructor
 * means only fromIdentifier() and the getSettingForResourceIdentifier override create instances,
 * each as a new object.
 */
package com.syveno.common.settings.media;

import com.syveno.common.api.settings.CommonResourceSetting;

public class CommonMediaSheet extends CommonResourceSetting<CommonMediaSheet>
{
    public static final String NAME = "MediaSheet";


    private CommonMediaSheet(String sheetId)
    {
        super(sheetId);
    }

    @Override
    public String getName()
    {
        return NAME;
    }

    @Override
    protected CommonMediaSheet getSettingForResourceIdentifier(String resourceIdentifier)
    {
        return new CommonMediaSheet(resourceIdentifier);
    }

    public static final CommonMediaSheet fromIdentifier(String resourceIdentifier)
    {
        return new CommonMediaSheet(resourceIdentifier);
    }

}
