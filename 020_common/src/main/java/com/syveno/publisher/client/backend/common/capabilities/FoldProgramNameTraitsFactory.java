/*
 * Builds FoldProgramNameTraits with no supported values and a default taken from the
 * FoldProgramName print default. Capabilities, constraints, the translator and the model are not
 * read.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefault;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.FoldProgramName;
import com.syveno.publisher.client.data.setting.traits.FoldProgramNameTraits;

public class FoldProgramNameTraitsFactory implements SettingTraitsFactory<FoldProgramNameTraits> {

	@Override
	public FoldProgramNameTraits createTraits(
			final CommonPrintCapabilities printCapabilities,
			final CommonPrintDefaults printDefaults,
			final CommonHardwareConstraints printConstraints,
			final SettingsTranslator settingsTranslator,
			final PrinterModel model) {

		// The supported-value array is always empty, so no list of fold programs is offered.
		final CharSequence[] supportedValues = new CharSequence[0];
		// The default stays the empty string when the print defaults hold no FoldProgramName
		// entry.
		CharSequence value = "";

		final CommonPrintDefault printDefault = printDefaults.lookupElementByKey("FoldProgramName");
		if (null != printDefault) {
			value = printDefault.getValue();
		}

		// The setting name is a fixed literal rather than a translation.
		return new FoldProgramNameTraits("FoldProgramName", supportedValues, value);
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public Class<?> getSettingClass() {
		return FoldProgramName.class;
	}
}
