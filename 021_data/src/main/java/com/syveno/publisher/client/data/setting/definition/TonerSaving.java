/*
 * Holds the two-state toner saving switch (Disabled or Enabled) as a publisher setting with a
 * traits object.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.TonerSavingTraits;

public class TonerSaving extends PublisherSetting<TonerSaving.Value, TonerSavingTraits, TonerSaving> {

	public enum Value
	{
		Disabled,
		Enabled
	};
	
	protected TonerSaving(TonerSaving.Value value, TonerSavingTraits settingTraits) {
		super(value, settingTraits);
	}
	
	/**
	 * Creates a fresh setting with the given state, reusing this instance's traits object instead
	 * of changing this instance.
	 */
	@Override
	public TonerSaving createNewValue(TonerSaving.Value value) {
		return new TonerSaving(value, getSettingTraits());
	}
}
