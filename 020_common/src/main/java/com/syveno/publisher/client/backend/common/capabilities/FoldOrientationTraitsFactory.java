/*
 * Builds FoldOrientationTraits from the printer model's folder family alone; capabilities,
 * defaults, constraints and the translator are not read. Both branches share the same value-name
 * map and use the FoldOrientation simple class name as setting name.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.server.FolderFamily;
import com.syveno.publisher.client.data.setting.definition.FoldOrientation;
import com.syveno.publisher.client.data.setting.traits.FoldOrientationTraits;

import java.util.HashMap;

public class FoldOrientationTraitsFactory implements SettingTraitsFactory<FoldOrientationTraits> {

	@Override
	public FoldOrientationTraits createTraits(
			final CommonPrintCapabilities printCapabilities,
			final CommonPrintDefaults printDefaults,
			final CommonHardwareConstraints printConstraints,
			final SettingsTranslator settingsTranslator,
			final PrinterModel model) {

		// Both Automatic and Portrait are named with their enum names, even in the branch that
		// offers no values.
		final HashMap<FoldOrientation.Value, String> settingNames = new HashMap<FoldOrientation.Value, String>();
		settingNames.put(FoldOrientation.Value.Automatic, FoldOrientation.Value.Automatic.name());
		settingNames.put(FoldOrientation.Value.Portrait, FoldOrientation.Value.Portrait.name());

		// Only the Oce folder supports a fold orientation; other folders get no supported values.
		if (model.getFolderFamily() == FolderFamily.OceFolder) {
			// Every FoldOrientation.Value constant is offered, with Automatic as default.
			return new FoldOrientationTraits(FoldOrientation.Value.Automatic, settingNames, FoldOrientation.Value.values(),
					FoldOrientation.class.getSimpleName());
		} else {
			// The default is null alongside an empty array, so these traits carry neither an
			// option nor a default.
			return new FoldOrientationTraits(null, settingNames, new FoldOrientation.Value[0],
					FoldOrientation.class.getSimpleName());
		}
	}

	@Override
	public Class<?> getSettingClass() {
		return FoldOrientation.class;
	}
}
