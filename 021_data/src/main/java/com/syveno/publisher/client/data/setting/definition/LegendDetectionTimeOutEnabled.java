/*
 * On or Off switch setting for the legend detection timeout, kept apart from the Integer timeout
 * value and held with its traits.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.LegendDetectionTimeOutEnabledTraits;

public class LegendDetectionTimeOutEnabled extends PublisherSetting<LegendDetectionTimeOutEnabled.Value, LegendDetectionTimeOutEnabledTraits, LegendDetectionTimeOutEnabled> {

    public enum Value {
        On,
        Off
    }

    LegendDetectionTimeOutEnabled(Value value, LegendDetectionTimeOutEnabledTraits settingTraits) {
        super(value, settingTraits);
    }

    @Override
    public LegendDetectionTimeOutEnabled createNewValue(Value value) {
        // Returns a new instance for the chosen state, sharing this instance's traits.
        return new LegendDetectionTimeOutEnabled(value, getSettingTraits());
    }
}
