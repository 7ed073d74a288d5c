package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.publisher.client.data.setting.definition.CutMethod;
import com.syveno.publisher.client.data.setting.traits.CutMethodTraits;

public class CutMethodTraitsFactory
        extends GenericSettingTraitsFactory<CutMethod.Value, CutMethodTraits, CutMethod> {

    public CutMethodTraitsFactory() {
        // Passes every Value constant with both classes.
        super(CutMethod.Value.values(), CutMethod.class, CutMethodTraits.class);
    }
}
