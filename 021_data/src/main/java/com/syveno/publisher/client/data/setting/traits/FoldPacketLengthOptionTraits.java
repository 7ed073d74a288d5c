/*
 * Traits for the fold packet length option, a discrete setting over FoldPacketLengthOption values.
 * The constructor forwards default, per-value names, supported values and setting name unchanged
 * to PublisherDiscreteSettingTraits.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.FoldPacketLengthOption;

import java.util.Map;

public class FoldPacketLengthOptionTraits
		extends PublisherDiscreteSettingTraits<FoldPacketLengthOption.Value, FoldPacketLengthOptionTraits> {

	public FoldPacketLengthOptionTraits(FoldPacketLengthOption.Value defaultValue,
			Map<FoldPacketLengthOption.Value, String> settingValueNames,
			FoldPacketLengthOption.Value[] supportedValues, String settingName) {
		super(defaultValue, settingValueNames, supportedValues, settingName);
	}
}
