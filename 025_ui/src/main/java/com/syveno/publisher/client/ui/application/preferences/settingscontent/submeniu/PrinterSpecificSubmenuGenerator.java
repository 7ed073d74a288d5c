/*
 * Builds the preferences submenu for one printer. It fills the ordered map with four candidate
 * entries, drops the ones that the printer's server configuration or settings do not support, and
 * then lets the base class turn the remaining entries into toggle buttons. The printer's context
 * manager, looked up by name, provides the data for every availability check.
 */
package com.syveno.publisher.client.ui.application.preferences.settingscontent.submeniu;

import com.syveno.publisher.client.data.setting.definition.BasicAccountingOption;
import com.syveno.publisher.client.data.setting.definition.IPFTXAccountingOption;
import com.syveno.publisher.client.data.settings.Emulation;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.submeniu.listeners.ListenerConnector;

import java.util.Arrays;
import java.util.List;

import javafx.scene.layout.AnchorPane;

public class PrinterSpecificSubmenuGenerator extends SubmenuGenerator {

	private final ContextManager contextManager;

	public PrinterSpecificSubmenuGenerator(AnchorPane submenuArea, String printerName,
			ListenerConnector submenuListenerConnector) {
		super(submenuArea, submenuListenerConnector);
		// This must be set before removeUnavailableSubmenius, which reads the server configuration
		// and the settings through it.
		contextManager = PublisherContextManager.getInstance(printerName);
		populateSubmenuMap();
		// Filtering happens between filling and creating, so a removed key never gets a button;
		// for example, a printer without TIFF emulation shows no banner entry.
		removeUnavailableSubmenius();
		createSubmenius();
	}

	@Override
	protected void populateSubmenuMap() {
		availableSubmenus.clear();
		availableSubmenus.put("banner", "printRequest.bannerGroup");
		availableSubmenus.put("hotfolder", "preferences.submeniu.hotfolders");
		availableSubmenus.put("accounting", "accounting.basic.name");
		availableSubmenus.put("accountingTX", "accounting.dialog.title");
	}

	private void removeUnavailableSubmenius() {
		checkBannerSubmenuAvailability();
		checkBasciAccountingSubmenuAvailability();
		checkTXAccountingSubmenuAvailability();
	}

	private void checkBannerSubmenuAvailability() {
		List<Emulation> supportedEmulations = Arrays
				.asList(contextManager.getServerConfiguration().getSupportedEmulations());
		// The banner entry is kept only when TIFF is among the supported emulations.
		if (!supportedEmulations.contains(Emulation.TIFF)) {
			availableSubmenus.remove("banner");
		}
	}

	private void checkBasciAccountingSubmenuAvailability() {
		BasicAccountingOption accountingOption = contextManager.getSettingManager()
				.createSetting(BasicAccountingOption.class);
		// The accounting entry is removed unless the created option equals Present, so every other
		// value hides it.
		if (!accountingOption.equals(BasicAccountingOption.Value.Present)) {
			availableSubmenus.remove("accounting");
		}
	}

	private void checkTXAccountingSubmenuAvailability() {
		IPFTXAccountingOption ipftxAccountingOption = contextManager.getSettingManager()
				.createSetting(IPFTXAccountingOption.class);
		// Unlike the basic check, this removes the entry only for None, so any other value keeps
		// the TX accounting entry.
		if (ipftxAccountingOption.equals(IPFTXAccountingOption.Value.None)) {
			availableSubmenus.remove("accountingTX");
		}
	}
}
