/*
 * Holds whether stamping is Disabled or Custom as a publisher setting carrying a traits object.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.StampModeTraits;

public class StampMode extends PublisherSetting<StampMode.Value, StampModeTraits, StampMode> {

	public enum Value {
		Disabled,
		Custom
	};

	protected StampMode(StampMode.Value value, StampModeTraits settingTraits) {
		super(value, settingTraits);
	}

	/**
	 * Creates a new instance with the given mode and this instance's traits, rather than changing
	 * this one.
	 */
	@Override
	public StampMode createNewValue(StampMode.Value value) {
		return new StampMode(value, getSettingTraits());
	}
}
