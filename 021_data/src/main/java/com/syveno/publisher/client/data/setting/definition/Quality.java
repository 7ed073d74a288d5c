/*
 * Print-quality setting whose value is one of the Value constants, bound to QualityTraits;
 * createNewValue builds a replacement instance with the same traits instead of changing this one.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.QualityTraits;

public class Quality extends PublisherSetting<Quality.Value, QualityTraits, Quality> {
	
	public enum Value {
		/**
		 * Draft is the first constant, so SettingFactoryOnlyForTesting passes it first to
		 * QualityTraits.
		 */
		Draft, NormalMinus, Normal, High, Automatic,
		DraftPlus, NormalPlus, HighMinus, NormalFineDetails, EnhancedFineDetails,
		NormalUniformAreas, EnhancedUniformAreas, HighSpeed, HighSpeedPlus, EnhancedMinus, Enhanced, HighPlus
	}
	
	Quality(Value value, QualityTraits settingTraits) {
		super(value, settingTraits);
	}
	
	@Override
	public Quality createNewValue(Value value) {
		return new Quality(value, getSettingTraits());
	}
	
	
}
