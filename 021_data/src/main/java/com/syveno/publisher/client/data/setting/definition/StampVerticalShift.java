/*
 * Holds the stamp's vertical shift as an Integer publisher setting, paired with its traits object.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.StampVerticalShiftTraits;

public class StampVerticalShift extends PublisherSetting<Integer, StampVerticalShiftTraits, StampVerticalShift> {

	/**
	 * This constructor applies no bounds check; any Integer, including null, is passed through to
	 * the base class.
	 */
	protected StampVerticalShift(Integer value, StampVerticalShiftTraits settingTraits) {
		super(value, settingTraits);
	}

	/**
	 * The result shares this instance's traits and carries the new shift.
	 */
	@Override
	public StampVerticalShift createNewValue(Integer value) {
		return new StampVerticalShift(value, getSettingTraits());
	}
}
