/*
 * Holds where the stamp is placed, chosen from nine anchor positions, as a publisher setting with
 * a traits object.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.StampPositionTraits;

public class StampPosition extends PublisherSetting<StampPosition.Value, StampPositionTraits, StampPosition> {

	/**
	 * Constants run row by row from top to bottom and left to right, so Center is the fifth and
	 * has ordinal 4.
	 */
	public enum Value {
		TopLeft,
		Top,
		TopRight,
		Left,
		Center,
		Right,
		BottomLeft,
		Bottom,
		BottomRight
	};

	protected StampPosition(StampPosition.Value value, StampPositionTraits settingTraits) {
		super(value, settingTraits);
	}

	/**
	 * The copy keeps this instance's traits and takes only the new position.
	 */
	@Override
	public StampPosition createNewValue(StampPosition.Value value) {
		return new StampPosition(value, getSettingTraits());
	}
}
