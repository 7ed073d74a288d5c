package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.PublisherSettingTraits;

/**
 * this interface is used for creation of setting traits. The settings traits object contains various informations
 * about the setting such as its supported values, default value and so on.
 *
 * @param <T> The type of the setting traits this factory support.
 */
public interface SettingTraitsFactory<T extends PublisherSettingTraits<?>> {

	/**
	 * Creates a setting traits object based on the printCapabilities. 
	 * @param printCapabilities class gathers the device capabilities
	 * @param printDefaults class gathers the device default values
	 * @param printConstraints clas gather the device constraints (restrictions on the value choice).
	 * @param settingsTranslator instance of the translation class we use.
	 * @param printerModel The printer model we are communicating with.
	 * @return Returns the setting traits
	 */
	T createTraits(CommonPrintCapabilities printCapabilities, CommonPrintDefaults printDefaults,
			CommonHardwareConstraints printConstraints, SettingsTranslator settingsTranslator, PrinterModel printerModel);

	/**
	 * Returns the setting class this factory supports.
	 * @return Returns the setting class this factory supports
	 */
	Class<?> getSettingClass();
}
