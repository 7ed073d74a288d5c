/*
 * Holds the trailing edge as an Integer publisher setting with its traits object. No range
 * checking is done in this class.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.TrailingEdgeTraits;

public class TrailingEdge extends PublisherSetting<Integer, TrailingEdgeTraits, TrailingEdge>{

	protected TrailingEdge(Integer value, TrailingEdgeTraits settingTraits) {
		super(value, settingTraits);
	}

	/**
	 * Returns a new instance that has the given value and this instance's traits.
	 */
	@Override
	public TrailingEdge createNewValue(Integer value) {
		return new TrailingEdge(value, getSettingTraits());
	}
}
