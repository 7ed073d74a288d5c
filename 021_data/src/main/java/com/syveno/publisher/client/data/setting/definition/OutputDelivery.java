/*
 * Holds one output-delivery choice from Value together with its traits; createNewValue yields a
 * fresh setting with another choice and the same traits, leaving this one unchanged.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.OutputDeliveryTraits;

public class OutputDelivery
		extends
		PublisherSetting<OutputDelivery.Value, OutputDeliveryTraits, OutputDelivery> {

	public enum Value {
		IntegratedReceivingTray, HorizontalReceivingTray, CopyDeliveryTray, FoldedDelivery, HighVolumeStacker, External, Front, Automatic;
	}

	/**
	 * Package-private; SettingFactory reaches it by reflection as the first declared constructor.
	 */
	OutputDelivery(Value value, OutputDeliveryTraits settingTraits) {
		super(value, settingTraits);
	}

	@Override
	public OutputDelivery createNewValue(Value value) {
		return new OutputDelivery(value, getSettingTraits());
	}

}
