/*
 * Checks that the printer's hot folder page lists a hot folder that exists only in the settings
 * model. The test logs in to the demo printer, starts the toolkit and adds an entry to the
 * printer's hot folder configuration in a new SettingsModel. Only then is a page controller built
 * on that model, so the number of accordion panes shows whether the page read the unsaved model
 * state.
 */
package com.syveno.publisher.client.ui.application.preferences.settingscontent.hotfolders;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syveno.publisher.client.data.preferences.hotfolder.HotFolderPrinterPreferences;
import com.syveno.publisher.client.data.preferences.hotfolder.HotFoldersConfiguration;
import com.syveno.publisher.client.logic.DemoPrinter;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.model.SettingsModel;
import com.syveno.publisher.client.ui.UiTestSupport;

import javafx.scene.control.Accordion;

import org.junit.jupiter.api.Test;

/**
 * The printer's hot folder page is built again (another page of the preferences was shown in
 * between) while a hot folder added there, not saved yet, deletes its files after printing.
 */
class HotFoldersSettingsPaneControllerTest {

	static {
		// Runs in the static initialiser, so it takes effect before any test method of the class
		// runs.
		UiTestSupport.useTemporaryPreferences();
	}

	@Test
	void unsavedHotFolderThatDeletesItsFilesIsListed() throws Exception {
		DemoPrinter.login();
		UiTestSupport.startToolkit();

		SettingsModel settingsModel = new SettingsModel();
		HotFoldersConfiguration hotFolders = settingsModel.getPrinterSpecificHotfolderPreferences(DemoPrinter.NAME);
		hotFolders.setAutomaticPrint(true);
		int count = hotFolders.getNumberOfHotFolders();
		// The new entry takes index count, the next free position; raising the count by one makes
		// a configuration with 2 hot folders report 3, which is the pane count the assertion
		// expects.
		HotFolderPrinterPreferences added = hotFolders.createNewHotFolderPreferences(count);
		hotFolders.addPrintersHotFolderPreferences(added);
		hotFolders.setNumberOfHotFolders(count + 1);
		added.setHotfolderName("Plans");
		added.setDeleteFilesCB(true);

		HotFoldersSettingsPaneController page = new HotFoldersSettingsPaneController(settingsModel, DemoPrinter.NAME);
		// The page shows one accordion pane per hot folder, and the lookup returns the first node
		// with the accordion style class; count + 1 panes means the unsaved entry was listed.
		assertEquals(count + 1, ((Accordion) page.getHotFolderSettingsPane().lookup(".accordion")).getPanes().size());
	}
}
