package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.publisher.client.data.setting.definition.CorrectionMode;
import com.syveno.publisher.client.data.setting.traits.CorrectionModeTraits;

public class CorrectionModeTraitsFactory
        extends GenericSettingTraitsFactory<CorrectionMode.Value, CorrectionModeTraits, CorrectionMode> {

    public CorrectionModeTraitsFactory() {
        // Passes every Value constant, in declaration order, with both classes.
        super(CorrectionMode.Value.values(), CorrectionMode.class, CorrectionModeTraits.class);
    }

}
