package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.FoldMethodTraits;

/**
 * If this options is needed or not depends on the folder capabilities. If the folder is capable to handle different
 * kind of folds, then this options is used to specify the way of fold.
 */
public class FoldMethod extends PublisherSetting<FoldMethod.Value, FoldMethodTraits, FoldMethod> {

    /**
     * Specifies the folds method
     */
    public enum Value {
        /**
         * the folding method is defined by the German DIN Norm
         */
        DIN,

        /**
         * the folding method is defined by the Swedish Ericsson
         */
        Ericsson,

        /**
         * the folding method is defined by the French AFNOR
         */
        AFNOR,

        /**
         * for some folding methods the last panel is shorter then the others and the back pane is added by inserting a
         * covered paper from a cutter-plotter
         */
        BackPanelCovered,

        /**
         * Normally the Octopus handles 2 or 3 documents from the plotter and puts them one on top the other into the
         * folder. This is called Tandem. In some cases 4 documents can be handled. This is called Compact.
         */
        Compact,

        /**
         * Combine two or more pages to create a page package of typically three or four ( depending on the binding
         * strip) folded pages, using a binding strip
         */
        WithBindingStrip
    }

    /**
     * Package-private constructor. The AFNOR spelling here differs from Afnor in
     * CadOrientationMode.Value, and the two enums are separate types, so any comparison across
     * them needs an explicit mapping by meaning, not by name.
     */
    FoldMethod(Value value, FoldMethodTraits settingTraits) {
        super(value, settingTraits);
    }

    @Override
    public FoldMethod createNewValue(Value value) {
        // Returns a new setting with the same traits, leaving this one unchanged.
        return new FoldMethod(value, getSettingTraits());
    }
}
