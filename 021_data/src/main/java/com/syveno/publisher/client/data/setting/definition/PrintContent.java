/*
 * Setting for the print-content type drawn from Value, paired with its traits; changing the value
 * goes through createNewValue, which passes this instance's getSettingTraits() result to a new
 * instance.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.PrintContentTraits;

public class PrintContent extends
		PublisherSetting<PrintContent.Value, PrintContentTraits, PrintContent> {

	public enum Value {
		Automatic, LineText, Poster, Standard;
	}

	protected PrintContent(Value value, PrintContentTraits settingTraits) {
		super(value, settingTraits);
	}

	@Override
	public PrintContent createNewValue(Value value) {
		return new PrintContent(value, getSettingTraits());
	}

}
