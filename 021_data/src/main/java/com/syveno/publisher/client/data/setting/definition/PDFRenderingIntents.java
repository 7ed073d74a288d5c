/*
 * Wraps an Enabled or Disabled flag for PDF rendering intents with its traits; createNewValue
 * passes this instance's traits into a new instance carrying the requested value.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.PDFRenderingIntentsTraits;

public class PDFRenderingIntents extends
	PublisherSetting<PDFRenderingIntents.Value, PDFRenderingIntentsTraits, PDFRenderingIntents> {
	
	public enum Value {
		Enabled, Disabled
	};

	protected PDFRenderingIntents(Value value, PDFRenderingIntentsTraits settingTraits) {
		super(value, settingTraits);
	}

	@Override
	public PDFRenderingIntents createNewValue(Value value) {
		return new PDFRenderingIntents(value, getSettingTraits());
	}

}
