/*
 * Names a media roll by a string identifier as a resource setting. Instances are built only
 * through fromIdentifier() or the getSettingForResourceIdentifier override, and both pass the
 * identifier unchanged to CommonResourceSetting.
 */
package com.syveno.common.settings.media;

import com.syveno.common.api.settings.CommonResourceSetting;

public class CommonMediaRoll extends CommonResourceSetting<CommonMediaRoll>
{
    public static final String NAME = "MediaRoll";

    private CommonMediaRoll(String rollId)
    {
        super(rollId);
    }

    @Override
    public String getName()
    {
        return NAME;
    }

    @Override
    protected CommonMediaRoll getSettingForResourceIdentifier(String resourceIdentifier)
    {
        return new CommonMediaRoll(resourceIdentifier);
    }

    public static final CommonMediaRoll fromIdentifier(String resourceIdentifier)
    {
        return new CommonMediaRoll(resourceIdentifier);
    }




}
