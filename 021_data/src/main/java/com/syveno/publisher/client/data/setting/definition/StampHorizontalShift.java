/*
 * Holds the stamp's horizontal shift as an Integer publisher setting, paired with its traits
 * object.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.StampHorizontalShiftTraits;

public class StampHorizontalShift extends PublisherSetting<Integer, StampHorizontalShiftTraits, StampHorizontalShift> {
	
	/**
	 * This class checks no range, sign or null on the value.
	 */
	protected StampHorizontalShift(Integer value, StampHorizontalShiftTraits settingTraits) {
		super(value, settingTraits);
	}

	/**
	 * The copy shares this instance's traits and differs only in its value.
	 */
	@Override
	public StampHorizontalShift createNewValue(Integer value) {
		return new StampHorizontalShift(value, getSettingTraits());
	}
}
