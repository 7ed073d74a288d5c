/*
 * Gathers every setting the preferences dialog edits into one model. Application-wide preference
 * objects are read from PublisherContextManager.getUserPreferences() and held as clone() copies,
 * the language code and measurement unit are plain values, and each logged-in printer gets one
 * PrinterSettingsModel plus one printer validator. Per-printer getters take a printer name and
 * forward to that printer's model, so callers must pass a name that was logged in when this model
 * was built; containsPrinterSettings can check that. The validator is created here and shared
 * through getValidator and getPrinterValidator.
 */
package com.syveno.publisher.client.ui.application.preferences.settingscontent.model;

import com.syveno.publisher.client.data.preferences.AccountingForTXPreferences;
import com.syveno.publisher.client.data.preferences.AutomaticOrientationPerferences;
import com.syveno.publisher.client.data.preferences.BannerPreferences;
import com.syveno.publisher.client.data.preferences.BasicAccountingPreferences;
import com.syveno.publisher.client.data.preferences.ClearHotFolderPreferences;
import com.syveno.publisher.client.data.preferences.MultipagePdfPreferences;
import com.syveno.publisher.client.data.preferences.PageOrderPreferences;
import com.syveno.publisher.client.data.preferences.UserLoginPreferences;
import com.syveno.publisher.client.data.preferences.UserPreferences;
import com.syveno.publisher.client.data.preferences.UserQuitPreferences;
import com.syveno.publisher.client.data.preferences.hotfolder.HotFolderGeneralPreferences;
import com.syveno.publisher.client.data.preferences.hotfolder.HotFoldersConfiguration;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.logic.persistence.PublisherPreferences;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.PrinterSettingsValidator;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.SettingsValidator;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Preferences model.
 * 
 *
 */
public class SettingsModel {

	private final UserLoginPreferences userLoginPreferences;
	private final UserQuitPreferences userQuitPreferences;
	private final ClearHotFolderPreferences clearHFPreferences;
	private final HotFolderGeneralPreferences hotFolderGeneralPreferences;
        private final MultipagePdfPreferences multipagePdfPreferences;
	private final  AdvancedSettings advancedPreferences;
	/**
	 * Starts as the stored "Language" value and changes only through setCountryCode; this class
	 * writes nothing back itself.
	 */
	private String countryCode;
	/**
	 * Measurement unit as an int, parsed from the stored string in the constructor and replaced
	 * through setUnit.
	 */
	private int unit;
	
	/**
	 * Keyed by printer name and filled only in the constructor, so a printer that logs in later
	 * has no entry.
	 */
	private Map<String,PrinterSettingsModel> printersSpecificSettings;
	private SettingsValidator settingsValidator;
	
	/**
	 * Constructor of the preferences model class.
	 */
	public SettingsModel() {

		UserPreferences userPreferences = PublisherContextManager.getUserPreferences();
		userLoginPreferences = userPreferences.getLoginPreferences().clone();
		userQuitPreferences = userPreferences.getQuitPreferences().clone();
		clearHFPreferences = userPreferences.getClearPreferencesHF().clone();
		hotFolderGeneralPreferences = userPreferences.getHotFolderPreferences().clone();
                multipagePdfPreferences = userPreferences.getMultipagePdfPreferences().clone();
		advancedPreferences = new AdvancedSettings();
		countryCode = userPreferences.get("Language", PublisherPreferences.DEFAULT_LANGUAGE);
		int metricsUnit = TranslationUtilities.getMetricsUnit();
		// The translation's metric unit, as a string, is the fallback when no unit is stored. For
		// example, with nothing stored and getMetricsUnit() returning 1, the string "1" parses to
		// 1. A stored value that is not an integer makes Integer.parseInt throw
		// NumberFormatException out of the constructor.
		String sMetricsUnit = userPreferences.get(userPreferences.getMetricsUnitPrefKey(), "" + metricsUnit);
		unit = Integer.parseInt(sMetricsUnit);
		// The validator must exist before the loop below, which registers a printer validator for
		// each printer.
		this.settingsValidator = new SettingsValidator();
		
		printersSpecificSettings = new HashMap<>();
		List<String> printers = PublisherContextManager.getLoggedInPrinterNames();
		// Each printer gets its settings model and its validator under the same name in the same
		// pass.
		for (String printer : printers) {
			PrinterSettingsModel printerSettingsModel = new PrinterSettingsModel(printer);
			this.printersSpecificSettings.put(printer, printerSettingsModel);
			this.settingsValidator.createPrinterValidator(printer);
		}
	}
	
	/**
	 * Lets callers check a name before using the per-printer getters. Those getters call
	 * map.get(printer) and then a method on the result, so an unknown name ends in
	 * NullPointerException.
	 */
	public boolean containsPrinterSettings(String printer) {
		return printersSpecificSettings.containsKey(printer);
	}

	/**
	 * Getter for user login preferences
	 */
	public UserLoginPreferences getUserLoginPreferences() {
		return userLoginPreferences;
	}

	/**
	 * Getter for user quit preferences.
	 */
	public UserQuitPreferences getUserQuitPreferences() {
		return userQuitPreferences;
	}

	/**
	 * Getter for user clear hot folders preferences.
	 */
	public ClearHotFolderPreferences getUserClearHF() {
		return clearHFPreferences;
	}

	/**
	 * Getter for hot folder preferences
	 */
	public HotFolderGeneralPreferences getHotFolderPreferences() {
		return hotFolderGeneralPreferences;
	}

	/**
	* Getter for multipagePdf preferences.
	*/
    public MultipagePdfPreferences getMultipagePdfPreferences() {
		return multipagePdfPreferences;
    }

	/**
	 * Getter for automaticOrientationPreferences
	 */
	public AutomaticOrientationPerferences getAutomaticOrientationPreferences(String printer) {
		return this.printersSpecificSettings.get(printer).getAutomaticOrientationPreferences();
	}

	/**
	 * Getter for page order preferences
	 */
	public PageOrderPreferences getPageOrderPreferences(String printer) {
		return this.printersSpecificSettings.get(printer).getPageOrderPreferences();
	}

	/**
	 * Getter for banner preferences
	 */
	public BannerPreferences getBannerPreferences(String printer) {
		return this.printersSpecificSettings.get(printer).getBannerPreferences();
	}

	/**
	 * Getter for account preferences
	 */
	public BasicAccountingPreferences getAccountingPreferences(String printer) {
		return this.printersSpecificSettings.get(printer).getAccountingPreferences();
	}

	/**
	 * Getter for TX account preferences
	 */
	public AccountingForTXPreferences getTXAccountingPreferences(String printer) {
		return this.printersSpecificSettings.get(printer).getTXAccountingPreferences();
	}

	/**
	 * Getter for hot folder preferences
	 */
	public HotFoldersConfiguration getPrinterSpecificHotfolderPreferences(String printer) {
		return this.printersSpecificSettings.get(printer).getHotFolderPreferences();
	}

	/**
	 * Getter for filters
	 */
	public UserFileFilters getFilters(String printer) {
		return this.printersSpecificSettings.get(printer).getFilters();
	}

	/**
	 * Flips that printer's empty-hot-folders property; as with the getters, the name must be one
	 * held in the map.
	 */
	public void toggleEmptyHFProperty(String printer) {
		this.printersSpecificSettings.get(printer).toggleEmptyHFProperty();
	}
	
	/**
	 * Returns the country code
	 *
	 * @return the country code
	 */
	public String getCountryCode() {
		return countryCode;
	}

	/**
	* @return the metric unit.
	*/
	public int getUnit() {
		return unit;
	}

	/**
	 * Sets the country code.
	 *
	 * @param countryCode the country code
	 */
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	/**
	 * Set the metric unit.
	 */
	public void setUnit(int unit) {
		this.unit = unit;
	}
	/**
	 * @return the advanced settings
	 */
	public AdvancedSettings getAdvancedPreferences() {
		return advancedPreferences;
	}
	
	public SettingsValidator getValidator() {
		return this.settingsValidator;
	}
	
	/**
	 * Delegates the lookup to the shared SettingsValidator, which the constructor filled with one
	 * validator per logged-in printer.
	 */
	public PrinterSettingsValidator getPrinterValidator(String printerName) {
		 return this.settingsValidator.getPrinterValidator(printerName);
	}
}
