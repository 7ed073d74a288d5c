package com.syveno.common.settings.media;

import com.syveno.common.api.settings.CommonNumericSetting;

/**
 * The feeder number at which the requested media sheet is present.
 */
public class CommonMediaSheetFeederNumber extends CommonNumericSetting<CommonMediaSheetFeederNumber>
{
    public static final String NAME = "MediaSheetFeederNumber";

    /**
     * Private, so instances come only from feederNumber() or getSettingForNumericValue().
     */
    private CommonMediaSheetFeederNumber(int feederNumber)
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
    protected CommonMediaSheetFeederNumber getSettingForNumericValue(int feederNumber)
    {
        return new CommonMediaSheetFeederNumber(feederNumber);
    }

    /**
     * Return the requested media sheet feeder number; must be greater than or equal to 1
     * Note that the feeder number should be set in combination together with the intended {@link CommonMediaSheet}
     */
    public static final CommonMediaSheetFeederNumber feederNumber(int feederNumber)
    {
        return new CommonMediaSheetFeederNumber(feederNumber);
    }

}
