/*
 * Setting selecting one of the four corners, TopLeft to BottomRight, for the fold legend, stored
 * with its traits object.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.FoldLegendPositionTraits;

public class FoldLegendPosition extends PublisherSetting<FoldLegendPosition.Value, FoldLegendPositionTraits, FoldLegendPosition> {

    public enum Value {
        TopLeft,
        TopRight,
        BottomLeft,
        BottomRight
    }

    FoldLegendPosition(Value value, FoldLegendPositionTraits settingTraits) {
        super(value, settingTraits);
    }

    @Override
    public FoldLegendPosition createNewValue(Value value) {
        // Returns a new instance for the chosen corner that shares this instance's traits.
        return new FoldLegendPosition(value, getSettingTraits());
    }

}
