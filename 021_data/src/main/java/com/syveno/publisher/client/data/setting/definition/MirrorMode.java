/*
 * Setting choosing between no mirroring and horizontal mirroring, held with its traits.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.MirrorModeTraits;

public class MirrorMode extends PublisherSetting<MirrorMode.Value, MirrorModeTraits, MirrorMode> {

    public enum Value {
        None,
        Horizontal;
    }

    MirrorMode(Value value, MirrorModeTraits settingTraits) {
        super(value, settingTraits);
    }

    @Override
    public MirrorMode createNewValue(Value value) {
        // Builds a new instance with the given mode and this instance's traits.
        return new MirrorMode(value, getSettingTraits());
    }
}
