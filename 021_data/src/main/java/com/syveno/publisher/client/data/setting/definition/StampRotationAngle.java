/*
 * Holds the stamp's rotation angle as an Integer publisher setting, paired with its traits object.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.StampRotationAngleTraits;

public class StampRotationAngle extends PublisherSetting<Integer, StampRotationAngleTraits, StampRotationAngle> {

	/**
	 * No angle range or normalisation is applied here; the value is passed to the base class as
	 * given.
	 */
	protected StampRotationAngle(Integer value, StampRotationAngleTraits settingTraits) {
		super(value, settingTraits);
	}

	/**
	 * Returns a new setting that has the given angle and this instance's traits.
	 */
	@Override
	public StampRotationAngle createNewValue(Integer value) {
		return new StampRotationAngle(value, getSettingTraits());
	}
}
