/*
 * Page-order setting, None or Reverse, with its traits; getReverseOrderFromPreferences turns a
 * preference flag into a new instance.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.ReverseOrderTraits;

public class ReverseOrder extends PublisherSetting<ReverseOrder.Value, ReverseOrderTraits, ReverseOrder> {
	
	public enum Value {
		None, Reverse
	};
	
	protected ReverseOrder(Value value, ReverseOrderTraits settingTraits) {
		super(value, settingTraits);
	}
	
	@Override
	public ReverseOrder createNewValue(Value value) {
		return new ReverseOrder(value, getSettingTraits());
	}
	
	/**
	 * true maps to Reverse and false to None, both via createNewValue so the traits carry over; a
	 * null Boolean throws NullPointerException on unboxing.
	 */
	public ReverseOrder getReverseOrderFromPreferences(Boolean newValue) {
		if (!newValue) {
			return this.createNewValue(Value.None);
		} else {
			return this.createNewValue(Value.Reverse);
		}
	}
}
