package com.syveno.common.settings.media;

import com.syveno.common.api.settings.CommonNumericSetting;

/**
 * The feeder number at which the requested media roll is present
 */
public class CommonMediaRollFeederNumber extends CommonNumericSetting<CommonMediaRollFeederNumber>
{
    public static final String NAME = "MediaRollFeederNumber";

    /**
     * Private, so instances come only from feederNumber() or getSettingForNumericValue().
     */
    private CommonMediaRollFeederNumber(int feederNumber)
    {
        super(feederNumber);
    }

    @Override
    public String getName()
    {
        return NAME;
    }


    /**
     * Builds a new instance for the given number instead of altering this one, so existing
     * settings keep their value.
     */
    @Override
    protected CommonMediaRollFeederNumber getSettingForNumericValue(int feederNumber)
    {
        return new CommonMediaRollFeederNumber(feederNumber);
    }

    /**
     * Return the requested media roll feeder number; must be greater than or equal to 1
     * Note that the feeder number should be set in combination together with the intended {@link CommonMediaRoll}
     */
    public static final CommonMediaRollFeederNumber feederNumber(int feederNumber)
    {
        return new CommonMediaRollFeederNumber(feederNumber);
    }

}
