/*
 * Integer-valued setting for the fold packet width, tied to its own traits class.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.FoldPacketWidthTraits;

public class FoldPacketWidth extends PublisherSetting<Integer, FoldPacketWidthTraits, FoldPacketWidth> {

    /**
     * Protected, so subclasses and this package may create instances.
     */
    protected FoldPacketWidth(Integer value, FoldPacketWidthTraits settingTraits) {
        super(value, settingTraits);
    }

    @Override
    public FoldPacketWidth createNewValue(Integer value) {
        return new FoldPacketWidth(value, getSettingTraits());
    }
}
