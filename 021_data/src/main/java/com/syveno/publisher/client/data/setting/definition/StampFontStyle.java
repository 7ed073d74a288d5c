/*
 * Holds one of four stamp font styles as a publisher setting, carrying a traits object alongside
 * the chosen value.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.StampFontStyleTraits;

public class StampFontStyle extends PublisherSetting<StampFontStyle.Value, StampFontStyleTraits, StampFontStyle> {

	public enum Value {
		Regular,
		Italic,
		Bold,
		BoldItalic
	};

	protected StampFontStyle(StampFontStyle.Value value, StampFontStyleTraits settingTraits) {
		super(value, settingTraits);
	}

	/**
	 * Returns a new instance that has the given value and this instance's traits object; this
	 * instance is left unchanged.
	 */
	@Override
	public StampFontStyle createNewValue(StampFontStyle.Value value) {
		return new StampFontStyle(value, getSettingTraits());
	}
}
