/*
 * Describes a string setting over CharSequence values, built from a list of supported values and a
 * default.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherStringSettingTraits;

public class FoldProgramNameTraits extends PublisherStringSettingTraits<CharSequence, FoldProgramNameTraits>
{

    /**
     * The name comes first here and last in the superclass call.
     */
    public FoldProgramNameTraits(String name, CharSequence[] supportedValues, CharSequence defValue)
    {
        super(defValue, supportedValues, name);
    }
}
