/*
 * Traits for black point compensation, a discrete setting over BlackPointCompensation values.
 * Default, value names, supported values and setting name pass unchanged to
 * PublisherDiscreteSettingTraits; this class adds nothing else.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.BlackPointCompensation;

import java.util.Map;

public class BlackPointCompensationTraits
		extends PublisherDiscreteSettingTraits<BlackPointCompensation.Value, BlackPointCompensationTraits> {

	public BlackPointCompensationTraits(BlackPointCompensation.Value defaultValue,
			Map<BlackPointCompensation.Value, String> settingValueNames,
			BlackPointCompensation.Value[] supportedValues, String settingName) {
		super(defaultValue, settingValueNames, supportedValues, settingName);
	}
}
