/*
 * Text-valued setting naming a fold program; the value is typed as CharSequence, so any
 * string-like type may be given.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.FoldProgramNameTraits;

/**
 * Name of the active fold program if {@link FoldMode.Value#FoldProgramCollection} is specified.
 */
public class FoldProgramName extends PublisherSetting<CharSequence, FoldProgramNameTraits, FoldProgramName> {

    protected FoldProgramName(CharSequence value, FoldProgramNameTraits settingTraits) {
        super(value, settingTraits);
    }

    @Override
    public FoldProgramName createNewValue(CharSequence value) {
        // Passes the given text and this instance's traits to a new instance.
        return new FoldProgramName(value, getSettingTraits());
    }

}
