/*
 * Builds DocBoxModeTraits for the job workflow mode setting by filling in the hooks of
 * AbstractSettingTraitsFactory. The hooks give the base class a common-side setting name, a
 * string-to-value conversion, a factory default and a name map. createTraits then receives the
 * computed default, supported values and names and wraps them. Display names are the plain enum
 * constant names, so no translation is looked up, and InBox is the factory default whatever the
 * printer model.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.settings.job.CommonJobWorkflowMode;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.DocBoxMode;
import com.syveno.publisher.client.data.setting.traits.DocBoxModeTraits;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocBoxModeTraitsFactory extends AbstractSettingTraitsFactory<DocBoxMode.Value, DocBoxModeTraits, DocBoxMode> {

	/* (non-Javadoc)
	 * @see com.syveno.publisher.client.backend.common.capabilities.AbstractSettingTraitsFactory#convertCommonStringValue(java.lang.String)
	 */
	@Override
	protected DocBoxMode.Value convertCommonStringValue(String commonValue) {
		// Each comparison calls equals on the constant's string, so a null or unmatched
		// commonValue falls through to null rather than throwing; for example the InBoxFixedName
		// common string yields InBoxFixedName.
		DocBoxMode.Value value;

		if (CommonJobWorkflowMode.InBox.getValueAsString().equals(commonValue)) {
			value = DocBoxMode.Value.InBox;
		} else if (CommonJobWorkflowMode.InBoxFixedName.getValueAsString().equals(commonValue)) {
			value = DocBoxMode.Value.InBoxFixedName;
		} else if (CommonJobWorkflowMode.WaitingRoom.getValueAsString().equals(commonValue)) {
			value = DocBoxMode.Value.WaitingRoom;
		} else {
			value = null;
		}

		return value;
	}

	/* (non-Javadoc)
	 * @see com.syveno.publisher.client.backend.common.capabilities.AbstractSettingTraitsFactory#createTraits(com.syveno.common.api.CommonPrintCapabilities, com.syveno.common.api.CommonPrintDefaults, com.syveno.common.api.CommonHardwareConstraints, com.syveno.publisher.client.backend.common.PrinterModel, java.lang.Enum, java.util.List, java.lang.String, java.util.Map)
	 */
	@Override
	protected DocBoxModeTraits createTraits(CommonPrintCapabilities printCapabilities, CommonPrintDefaults printDefaults,
			CommonHardwareConstraints printConstraints, PrinterModel model, DocBoxMode.Value defaultValue, List<DocBoxMode.Value> supportedValues,
			String settingName, Map<DocBoxMode.Value, String> valueNames) {
		// The settingName argument is ignored in favour of the class simple name, which is the
		// same string getSettingName returns; the supported list is copied into an array sized to
		// its length.
		return new DocBoxModeTraits(defaultValue, valueNames, supportedValues.toArray(new DocBoxMode.Value[supportedValues.size()]),
				DocBoxMode.class.getSimpleName());
	}

	/* (non-Javadoc)
	 * @see com.syveno.publisher.client.backend.common.capabilities.AbstractSettingTraitsFactory#getFactoryDefaultValue(com.syveno.publisher.client.backend.common.PrinterModel)
	 */
	@Override
	protected DocBoxMode.Value getFactoryDefaultValue(PrinterModel model) {
		// Same value for every printer model; the model argument is not consulted.
		return DocBoxMode.Value.InBox;
	}

	/* (non-Javadoc)
	 * @see com.syveno.publisher.client.backend.common.capabilities.AbstractSettingTraitsFactory#getCommonSettingName()
	 */
	@Override
	protected String getCommonSettingName() {
		// Common-side key for this setting; it differs from the client-side name returned by
		// getSettingName.
		return "JobWorkflowMode";
	}

	/* (non-Javadoc)
	 * @see com.syveno.publisher.client.backend.common.capabilities.AbstractSettingTraitsFactory#getSettingName(com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator)
	 */
	@Override
	protected String getSettingName(SettingsTranslator settingsTranslator) {
		// Not translated: settingsTranslator is unused and the client class name serves as the
		// display name.
		return DocBoxMode.class.getSimpleName();
	}

	/* (non-Javadoc)
	 * @see com.syveno.publisher.client.backend.common.capabilities.AbstractSettingTraitsFactory#getValueNameMap(com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator)
	 */
	@Override
	protected Map<DocBoxMode.Value, String> getValueNameMap(SettingsTranslator settingsTranslator) {
		// A new map is built on each call, holding all three values, each labelled by its enum
		// constant name.
		Map<DocBoxMode.Value, String> settingNames = new HashMap<>();
		settingNames.put(DocBoxMode.Value.InBox, DocBoxMode.Value.InBox.name());
		settingNames.put(DocBoxMode.Value.InBoxFixedName, DocBoxMode.Value.InBoxFixedName.name());
		settingNames.put(DocBoxMode.Value.WaitingRoom, DocBoxMode.Value.WaitingRoom.name());

		return settingNames;
	}

	/* (non-Javadoc)
	 * @see com.syveno.publisher.client.backend.common.capabilities.SettingTraitsFactory#getSettingClass()
	 */
	@Override
	public Class<?> getSettingClass() {
		return DocBoxMode.class;
	}
}
