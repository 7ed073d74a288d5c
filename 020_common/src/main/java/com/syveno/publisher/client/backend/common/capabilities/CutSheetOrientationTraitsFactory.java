package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.publisher.client.data.setting.definition.CutSheetOrientation;
import com.syveno.publisher.client.data.setting.traits.CutSheetOrientationTraits;

public class CutSheetOrientationTraitsFactory
        extends
        GenericSettingTraitsFactory<CutSheetOrientation.Value, CutSheetOrientationTraits, CutSheetOrientation> {

    public CutSheetOrientationTraitsFactory() {
        // Passes every Value constant, in declaration order, with both classes.
        super(CutSheetOrientation.Value.values(), CutSheetOrientation.class, CutSheetOrientationTraits.class);
    }
}
