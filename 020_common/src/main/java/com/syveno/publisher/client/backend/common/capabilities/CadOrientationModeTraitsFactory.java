package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.publisher.client.data.setting.definition.CadOrientationMode;
import com.syveno.publisher.client.data.setting.traits.CadOrientationModeTraits;

public class CadOrientationModeTraitsFactory
        extends
        GenericSettingTraitsFactory<CadOrientationMode.Value, CadOrientationModeTraits, CadOrientationMode> {

    public CadOrientationModeTraitsFactory() {
        // Passes every Value constant, in declaration order, with the setting and traits classes.
        super(CadOrientationMode.Value.values(), CadOrientationMode.class, CadOrientationModeTraits.class);
    }
}
