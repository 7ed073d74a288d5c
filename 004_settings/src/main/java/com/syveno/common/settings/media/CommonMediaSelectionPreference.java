/*
 * Offers two constant choices between roll and tray media, and each constant acts as its own
 * setting value. String conversion uses the constant name in both directions.
 */
package com.syveno.common.settings.media;

import com.syveno.common.api.settings.CommonConstantSetting;

/** To control the media selection preference between roll and tray
 *
 */
public enum CommonMediaSelectionPreference implements CommonConstantSetting<CommonMediaSelectionPreference>
{
    PreferRollOverTray, PreferTrayOverRoll;

    public static final String NAME = "MediaSelectionPreference";

    @Override
    public String getName()
    {
        return NAME;
    }

    @Override
    public CommonMediaSelectionPreference getValue()
    {
        return this;
    }

    @Override
    public String getValueAsString()
    {
        return this.toString();
    }

    @Override
    public CommonMediaSelectionPreference getSetting(CommonMediaSelectionPreference newValue) throws IllegalArgumentException
    {
        return newValue;
    }

    @Override
    public CommonMediaSelectionPreference getSetting(String newValueAsString) throws IllegalArgumentException
    {
        return valueOf(newValueAsString);
    }

    public static final CommonMediaSelectionPreference parseValueAsString(String valueAsString)
    {
        return valueOf(valueAsString);
    }
}
