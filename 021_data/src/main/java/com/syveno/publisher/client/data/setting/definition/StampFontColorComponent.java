/*
 * Integer setting for one text-stamp color component; createNewValue wraps a new integer with this
 * instance's traits.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.StampFontColorComponentTraits;

/**
 * One component of the RGB text stamp color, an integer value [0-255].
 * 
 * @see StampFontColorComponentTraits
 */
public class StampFontColorComponent extends
		PublisherSetting<Integer, StampFontColorComponentTraits, StampFontColorComponent> {

	/**
	 * Passes the value to the superclass as given, with no range check in this class.
	 */
	protected StampFontColorComponent(Integer value, StampFontColorComponentTraits settingTraits) {
		super(value, settingTraits);
	}

	@Override
	public StampFontColorComponent createNewValue(Integer value) {
		return new StampFontColorComponent(value, getSettingTraits());
	}

}
