package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.LegendPositionTraits;

/**
 * Defines on which corner of the document / page the legend will be printed. It is used when the
 * {@link LegendPositionMode.Value#Manual} mode is used.
 */
public class LegendPosition extends PublisherSetting<LegendPosition.Value, LegendPositionTraits, LegendPosition> {

    public enum Value {
        TopLeft,
        TopRight,
        BottomLeft,
        BottomRight
    }

    /**
     * Parameters spell out LegendPosition.Value. Inside this class a plain Value names the same
     * nested enum, not FoldLegendPosition.Value.
     */
    LegendPosition(LegendPosition.Value value, LegendPositionTraits settingTraits) {
        super(value, settingTraits);
    }

    @Override
    public LegendPosition createNewValue(LegendPosition.Value value) {
        // Returns a new setting with the same traits.
        return new LegendPosition(value, getSettingTraits());
    }
}
