/*
 * Holds one printer's editable settings for the preferences screen. The constructor looks up that
 * printer's UserPrinterPreferences through PublisherContextManager and keeps clone() copies of the
 * orientation, banner, accounting, TX accounting, hot folder and page order objects. The file
 * filters and the empty-hot-folders property come from the preferences without clone(). The
 * getters hand out those same held objects, so edits made through them build up in this model, and
 * SettingsModel builds one of these for each logged-in printer.
 */
package com.syveno.publisher.client.ui.application.preferences.settingscontent.model;

import com.syveno.publisher.client.data.preferences.AccountingForTXPreferences;
import com.syveno.publisher.client.data.preferences.AutomaticOrientationPerferences;
import com.syveno.publisher.client.data.preferences.BannerPreferences;
import com.syveno.publisher.client.data.preferences.BasicAccountingPreferences;
import com.syveno.publisher.client.data.preferences.PageOrderPreferences;
import com.syveno.publisher.client.data.preferences.UserPrinterPreferences;
import com.syveno.publisher.client.data.preferences.hotfolder.HotFoldersConfiguration;
import com.syveno.publisher.client.logic.context.PublisherContextManager;

import javafx.beans.property.SimpleBooleanProperty;

public class PrinterSettingsModel {
	
	private final AutomaticOrientationPerferences automaticOrientationPreferences;
	private final BannerPreferences bannerPreferences;
	private final BasicAccountingPreferences accountingPreferences;
	private final AccountingForTXPreferences accountingTXPreferences;
	private final UserFileFilters filters;
	private final HotFoldersConfiguration hotFolderPreferences;
	/**
	 * This is the one preference field kept as the preferences return it rather than through
	 * clone(), so toggleEmptyHFProperty acts on that returned property instance.
	 */
	private final SimpleBooleanProperty emptyHotFoldersProperty;
	private final PageOrderPreferences backToFrontPreferences;

	
	/**
	 * Constructor of the preferences model class.
	 */
	public PrinterSettingsModel(String printerName) {

		UserPrinterPreferences printerSpecificPreferences = PublisherContextManager
				.getInstance(printerName).getUserPrinterPreferences();
		
		//(re)create settings object for the additional preferences
		automaticOrientationPreferences = printerSpecificPreferences.getAutomaticOrientationPerferences().clone();
		bannerPreferences = printerSpecificPreferences.getBannerPreferences().clone();
		accountingPreferences = printerSpecificPreferences.getBasicAccountingPreferences().clone();
		// UserFileFilters.getFilters loads the stored filters. When none exist, it resets them to
		// the defaults for this printer's name and saves those back, so building this model can
		// write to the printer preferences.
		filters = UserFileFilters.getFilters(printerSpecificPreferences);
		hotFolderPreferences = printerSpecificPreferences.getHotFolderPreferences().clone();
		backToFrontPreferences = printerSpecificPreferences.getBackToFrontOption().clone();
		accountingTXPreferences = printerSpecificPreferences.getTXAccountingPreferences().clone();
		emptyHotFoldersProperty = printerSpecificPreferences.getEmptyHFProperty();
	}
	/**
	 * Getter for automaticOrientationPreferences
	 */
	public AutomaticOrientationPerferences getAutomaticOrientationPreferences() {
		return automaticOrientationPreferences;
	}

	/**
	 * Getter for backToFrontPreferences
	 */
	public PageOrderPreferences getPageOrderPreferences() {
		// Returns the back-to-front page order object that the constructor cloned from
		// getBackToFrontOption().
		return backToFrontPreferences;
	}

	/**
	 * Getter for banner preferences
	 */
	public BannerPreferences getBannerPreferences() {
		return bannerPreferences;
	}

	/**
	 * Getter for account preferences
	 */
	public BasicAccountingPreferences getAccountingPreferences() {
		return accountingPreferences;
	}

	/**
	 * Getter for TX account preferences
	 */
	public AccountingForTXPreferences getTXAccountingPreferences() {
		return accountingTXPreferences;
	}

	/**
	 * Getter for hot folder preferences
	 */
	public HotFoldersConfiguration getHotFolderPreferences() {
		return hotFolderPreferences;
	}

	/**
	 * Getter for filters
	 */
	public UserFileFilters getFilters() {
		return filters;
	}

	public void toggleEmptyHFProperty() {
		// Flips the boolean, so false becomes true and true becomes false. Listeners bound to the
		// property see the change.
		emptyHotFoldersProperty.setValue(!emptyHotFoldersProperty.getValue());
	}
}
