/*
 * Rendering-mode setting holding Automatic, BlackAndWhite or Color plus its traits; createNewValue
 * returns a new instance with the given value and this instance's traits, leaving this one as is.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.RenderingModeTraits;

public class RenderingMode extends
PublisherSetting<RenderingMode.Value, RenderingModeTraits, RenderingMode> {

	public enum Value {
		Automatic, BlackAndWhite, Color;
	};

	protected RenderingMode(Value value, RenderingModeTraits settingTraits) {
		super(value, settingTraits);
	}

	@Override
	public RenderingMode createNewValue(Value value) {
		return new RenderingMode(value, getSettingTraits());
	}

}
