/*
 * Two-state None or Present setting for the fold packet width option, stored with its traits.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.FoldPacketWidthOptionTraits;

public class FoldPacketWidthOption extends PublisherSetting<FoldPacketWidthOption.Value, FoldPacketWidthOptionTraits, FoldPacketWidthOption> {

    public enum Value {
        None,
        Present
    }

    FoldPacketWidthOption(Value value, FoldPacketWidthOptionTraits settingTraits) {
        super(value, settingTraits);
    }

    @Override
    public FoldPacketWidthOption createNewValue(Value value) {
        // Returns a new instance holding the given state and sharing this instance's traits.
        return new FoldPacketWidthOption(value, getSettingTraits());
    }
}
