/*
 * Setting holding one of InBox, InBoxFixedName or WaitingRoom, paired with its traits object.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.DocBoxModeTraits;

public class DocBoxMode extends PublisherSetting<DocBoxMode.Value, DocBoxModeTraits, DocBoxMode> {

    public enum Value {
        InBox,
        InBoxFixedName,
        WaitingRoom
    }

    @Override
    public DocBoxMode createNewValue(Value value) {
        // Builds a new instance with the given mode rather than altering this one, sharing this
        // instance's traits.
        return new DocBoxMode(value, getSettingTraits());
    }

    protected DocBoxMode(Value value, DocBoxModeTraits settingTraits) {
        super(value, settingTraits);
    }

}
