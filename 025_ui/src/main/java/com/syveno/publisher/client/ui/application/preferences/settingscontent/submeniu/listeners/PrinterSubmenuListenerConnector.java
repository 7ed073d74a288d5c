/*
 * Supplies the content for the printer-specific submenu. For each of the four ids the printer
 * generator can offer, it creates a new settings pane controller. That controller is bound to this
 * printer's name and to the printer's part of the shared settings model. The controller's pane
 * goes back to the base class, which shows it in the content holder.
 */
package com.syveno.publisher.client.ui.application.preferences.settingscontent.submeniu.listeners;

import com.syveno.publisher.client.ui.application.preferences.settingscontent.AccountingForTXSettingsPaneController;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.BannerSettingsPaneController;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.BasicAccountingSettingsPaneController;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.hotfolders.HotFoldersSettingsPaneController;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.model.SettingsModel;

import javafx.scene.Node;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

public class PrinterSubmenuListenerConnector extends ListenerConnector {

	/**
	 * Both fields are package-private and set once; printerName selects which printer's
	 * preferences are read from settingsModel.
	 */
	final String printerName;
	final SettingsModel settingsModel;

	public PrinterSubmenuListenerConnector(VBox submenuContentHolder, String printerName, SettingsModel settingsModel) {
		super(submenuContentHolder);
		this.printerName = printerName;
		this.settingsModel = settingsModel;
	}

	@Override
	protected Node generateSubmenuContent(String submenuId) {
		Node content = null;
		// The case labels mirror the keys in PrinterSpecificSubmenuGenerator; any other id returns
		// null and nothing is built.
		switch (submenuId) {
		case "banner":
			content = initBannerSettingsPane();
			break;
		// hotfolder is also the only id that ListenerConnector switches on action events as well
		// as on mouse clicks.
		case "hotfolder":
			content = initHotFolderSettingsPane();
			break;
		case "accounting":
			content = initBasicAccountingSettingsPane();
			break;
		case "accountingTX":
			content = initTXAccountingSettingsPane();
			break;
		default:
			break;
		}
		return content;
	}

	private BorderPane initHotFolderSettingsPane() {
		HotFoldersSettingsPaneController hotFolderPaneController = new HotFoldersSettingsPaneController(settingsModel,
				printerName);
		return hotFolderPaneController.getHotFolderSettingsPane();
	}

	private Node initBasicAccountingSettingsPane() {
		BasicAccountingSettingsPaneController basicAccountingPaneController = new BasicAccountingSettingsPaneController(
				settingsModel.getAccountingPreferences(printerName));
		return basicAccountingPaneController.getSettingContentPane();
	}

	private BorderPane initBannerSettingsPane() {
		BannerSettingsPaneController bannerPaneController = new BannerSettingsPaneController(
				settingsModel.getBannerPreferences(printerName), printerName);
		return bannerPaneController.getBannerSettingsPane();
	}

	private Node initTXAccountingSettingsPane() {
		AccountingForTXSettingsPaneController tx_accounting = new AccountingForTXSettingsPaneController(
				settingsModel.getTXAccountingPreferences(printerName), settingsModel.getPrinterValidator(printerName));
		return tx_accounting.getSettingTXContentPane();
	}

}
