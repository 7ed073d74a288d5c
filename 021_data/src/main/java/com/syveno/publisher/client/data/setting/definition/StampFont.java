/*
 * Text-stamp font setting drawn from Value with its traits; createNewValue returns a new instance
 * holding the chosen font and the same traits as this one.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.StampFontTraits;

public class StampFont extends
	PublisherSetting<StampFont.Value, StampFontTraits, StampFont> {

	/**
	 * Fonts available for text stamps.
	 */
	public enum Value {
		Arial, ArialWin, HeiseiKakuGothic, HangulRoundGothic, SungLight, MsGothic, SimSun, Gulim
	};

	protected StampFont(Value value, StampFontTraits settingTraits) {
		super(value, settingTraits);
	}

	@Override
	public StampFont createNewValue(Value value) {
		return new StampFont(value, getSettingTraits());
	}

}
