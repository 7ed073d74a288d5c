package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.LegendPositionModeTraits;

public class LegendPositionMode extends PublisherSetting<LegendPositionMode.Value, LegendPositionModeTraits, LegendPositionMode> {

    /**
     * Four modes. None turns legend detection off, and Manual is the mode in which LegendPosition
     * chooses the corner. A switch over this enum must handle all four, since each implies a
     * different legend source.
     */
    public enum Value {
        /**
         * Legend is automatically positioned on the edge of the paper and in the format the CAD application gives.
         */
        Automatic,

        /**
         * When enabled, the position of the legend is compatible with the one of the CadStd Reader: <br/>
         *  <ul>
         *      <li/> in landscape it is at the bottom right of the paper, and
         *      <li/> in portrait, also at the bottom right of the paper but in portrait.<br/>
         *   </ul>
         */
        CadStandard,

        /**
         * Open the dedicated dialog to define where to position the legend on the document/page.
         */
        Manual,

        /**
         * No legend detection
         */
        None
    }

    LegendPositionMode(Value value, LegendPositionModeTraits settingTraits) {
        super(value, settingTraits);
    }

    @Override
    public LegendPositionMode createNewValue(Value value) {
        // Builds a separate setting that shares these traits and leaves this one unchanged.
        return new LegendPositionMode(value, getSettingTraits());
    }
}
