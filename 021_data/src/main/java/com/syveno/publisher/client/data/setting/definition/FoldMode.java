/*
 * Setting selecting NonIntegrated, Integrated or FoldProgramCollection fold mode, kept together
 * with its traits.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.FoldModeTraits;

public class FoldMode extends PublisherSetting<FoldMode.Value, FoldModeTraits, FoldMode> {

    public enum Value {
        NonIntegrated,
        Integrated,
        FoldProgramCollection
    }

    FoldMode(Value value, FoldModeTraits settingTraits) {
        super(value, settingTraits);
    }

    @Override
    public FoldMode createNewValue(Value value) {
        // New instances keep this instance's traits; only the mode changes.
        return new FoldMode(value, getSettingTraits());
    }
}
