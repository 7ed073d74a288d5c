/*
 * Integer-valued setting for the fold packet length, typed against the generic
 * PublisherSettingTraits of Integer instead of a dedicated traits class.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.PublisherSettingTraits;

public class FoldPacketLength extends PublisherSetting<Integer, PublisherSettingTraits<Integer>, FoldPacketLength> {

    FoldPacketLength(Integer value, PublisherSettingTraits<Integer> settingTraits) {
        super(value, settingTraits);
    }

    @Override
    public FoldPacketLength createNewValue(Integer value) {
        // Hands the same generic traits to the new instance.
        return new FoldPacketLength(value, getSettingTraits());
    }
}
