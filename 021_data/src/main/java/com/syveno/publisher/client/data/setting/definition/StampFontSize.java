/*
 * Integer setting for text-stamp font size with its traits; createNewValue wraps another size with
 * the same traits in a new instance.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.StampFontSizeTraits;

public class StampFontSize extends PublisherSetting<Integer, StampFontSizeTraits, StampFontSize> {
	protected StampFontSize(Integer value, StampFontSizeTraits settingTraits) {
		super(value, settingTraits);
	}

	@Override
	public StampFontSize createNewValue(Integer value) {
		return new StampFontSize(value, getSettingTraits());
	}

}
