package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.PublisherSettingGroup;
import com.syveno.publisher.client.data.setting.PublisherSettingGroupTraits;

/**
 * this interface is used for creation of setting group traits. The group traits object contains various informations
 * about the group such as its name, IDs of the setting groups that are in conflict with each other and so on.
 *
 */
public interface SettingGroupTraitsFactory {

	/**
	 * Creates a group traits object based on the printCapabilities. 
	 * @param printCapabilities class gathers the device capabilities
	 * @param printDefaults class gathers the device default values
	 * @param printConstraints clas gather the device constraints (restrictions on the value choice).
	 * @param settingsTranslator instance of the translation class we use.
	 * @param printerModel The printer model we are communicating with.
	 * @return Returns the setting group traits
	 */
	PublisherSettingGroupTraits createTraits(CommonPrintCapabilities printCapabilities,
			CommonPrintDefaults printDefaults, CommonHardwareConstraints printConstraints,
			SettingsTranslator settingsTranslator, PrinterModel printerModel);

	/**
	 * Returns the setting group class this factory is supporting.
	 * @return Returns the setting group class this factory is supporting
	 */
	Class<? extends PublisherSettingGroup<?>> getSettingGroupClass();
}
