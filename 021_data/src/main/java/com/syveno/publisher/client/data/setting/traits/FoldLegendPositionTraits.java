/*
 * Describes the fold legend position as a discrete setting over FoldLegendPosition values.
 * Default, per-value names, supported values and name go unchanged to
 * PublisherDiscreteSettingTraits.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.FoldLegendPosition;

import java.util.Map;

public class FoldLegendPositionTraits
		extends PublisherDiscreteSettingTraits<FoldLegendPosition.Value, FoldLegendPositionTraits> {

	public FoldLegendPositionTraits(FoldLegendPosition.Value defaultValue,
			Map<FoldLegendPosition.Value, String> settingValueNames,
			FoldLegendPosition.Value[] supportedValues, String settingName) {
		super(defaultValue, settingValueNames, supportedValues, settingName);
	}
}
