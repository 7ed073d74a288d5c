/*
 * Integer-valued setting for the legend detection timeout, paired with its traits object; new
 * values are created as separate instances.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.LegendDetectionTimeOutTraits;

public class LegendDetectionTimeOut extends PublisherSetting<Integer, LegendDetectionTimeOutTraits, LegendDetectionTimeOut> {

    protected LegendDetectionTimeOut(Integer value, LegendDetectionTimeOutTraits settingTraits) {
        super(value, settingTraits);
    }

    @Override
    public LegendDetectionTimeOut createNewValue(Integer value) {
        // Reuses this instance's traits for the new timeout.
        return new LegendDetectionTimeOut(value, getSettingTraits());
    }
}
