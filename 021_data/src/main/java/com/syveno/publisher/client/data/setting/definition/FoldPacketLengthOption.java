/*
 * Two-state None or Present setting for the fold packet length option, held with its traits.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.FoldPacketLengthOptionTraits;

public class FoldPacketLengthOption extends PublisherSetting<FoldPacketLengthOption.Value, FoldPacketLengthOptionTraits, FoldPacketLengthOption> {

    public enum Value {
        None,
        Present
    }

    FoldPacketLengthOption(Value value, FoldPacketLengthOptionTraits settingTraits) {
        super(value, settingTraits);
    }

    @Override
    public FoldPacketLengthOption createNewValue(Value value) {
        // Creates a separate instance with the new state and this instance's traits, leaving this
        // one unchanged.
        return new FoldPacketLengthOption(value, getSettingTraits());
    }
}
