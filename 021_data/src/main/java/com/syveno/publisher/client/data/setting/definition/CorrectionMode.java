/*
 * Setting that selects either no correction or the Extra180 correction, bound to its traits.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.CorrectionModeTraits;

public class CorrectionMode extends PublisherSetting<CorrectionMode.Value, CorrectionModeTraits, CorrectionMode> {

    public enum Value {
        None,
        Extra180
    }

    /**
     * Package-private, so instances come from this package and later values from createNewValue.
     */
    CorrectionMode(Value value, CorrectionModeTraits settingTraits) {
        super(value, settingTraits);
    }

    @Override
    public CorrectionMode createNewValue(Value value) {
        return new CorrectionMode(value, getSettingTraits());
    }

}
