/*
 * Handles the basket-level context menu actions: exporting all user templates into one file and
 * importing templates from a chosen .otz file. An import first restores the last used directory
 * into the shared file chooser and shows the open dialog. It then decodes the file on a background
 * thread while the parent controller shows a progress indicator. Decoded templates are added to
 * the basket on the JavaFX thread. Each known decoding failure reason is mapped to a translated
 * error dialog, and the indicator is stopped whatever the outcome.
 */
package com.syveno.publisher.client.ui.shoppingcards.contextmenu.controller;

import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.logic.jobfile.otz.OtzDecoder;
import com.syveno.publisher.client.logic.jobfile.otz.OtzException;
import com.syveno.publisher.client.logic.status.FeederHelper;
import com.syveno.publisher.client.ui.application.PublisherSelectMainStage;
import com.syveno.publisher.client.ui.composition.edition.tiles.Ocean2BasicDialog;
import com.syveno.publisher.client.ui.composition.edition.tiles.Ocean2TextDialog;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.publisher.client.ui.shoppingcards.TemplateBasketController;

import java.io.File;
import java.util.List;

import javafx.application.Platform;

public class TemplateBasketContextMenuController extends TemplateContextMenuController {
	private static final String MAX_TEMPLATE_REACHED_ERROR_ID = TranslationUtilities
			.getString("template.import.max.reached.error");
	private static final String DIFFERENT_PRINTER_ERROR_ID = TranslationUtilities
			.getString("template.import.different.printer.error");
	private static final String CORRUPTED_FILE_ERROR_ID = TranslationUtilities
			.getString("template.import.corrupted.file.error");
	private static final String TEMPLATES_IMPORT_PROGRESS_ID = TranslationUtilities
			.getString("template.import.progress.label");

	private final TemplateBasketController parent;

	public TemplateBasketContextMenuController(TemplateBasketController parentController) {
		parent = parentController;
	}

	public void handleExportAllTemplates(Template[] userTemplates, String printerName) {
		// The first template's name seeds the suggested file name, so the array must hold at least
		// one template.
		exportTemplates(userTemplates[0].getName(), printerName, userTemplates);
	}

	public void handleImportTemplate(String printerName) {
		importTemplates(printerName);
	}

	private void importTemplates(String printerName) {
		restoreUserPreferences(PublisherContextManager.getInstance(printerName));
		File otzFile = importExportTemplateFileChooser.showOpenDialog(PublisherSelectMainStage.getInstance());
		// A null file means the dialog was cancelled, and then nothing is imported or stored.
		if (otzFile != null) {
			startOtzDecoder(otzFile, printerName);
			// Runs right after the thread starts, without waiting for the import, so the folder is
			// remembered even when decoding later fails.
			storeUserPreferences(otzFile.getParentFile(), printerName);
		}
	}

	private void startOtzDecoder(File otzFile, String printerName) {
		new Thread(() -> {
			try {
				handleTemplateImport(otzFile, printerName);
			} catch (OtzException e) {
				handleTemplateImportExceptions(e.getReason());
			} finally {
				// Sits in finally so the indicator also stops when the import throws something
				// other than OtzException.
				parent.stopOperationProgressIndicator();
			}

		}, "Templates Importer").start();
	}

	private void handleTemplateImport(File otzFile, String printerName) throws OtzException {
		// Called on the importer thread, before decoding, so the indicator shows while the file is
		// read.
		parent.startOperationProgressIndicator(TEMPLATES_IMPORT_PROGRESS_ID);
		List<Template> newTemplates = new OtzDecoder(otzFile, printerName).decodeAndImportTemplates();
		// The card update is posted to the JavaFX thread because this method runs on the
		// background thread.
		Platform.runLater(() -> parent.addTemplateCardsInBasket(newTemplates));
		// Runs after the cards are queued, still on the importer thread.
		FeederHelper.updateTemplatesIfMediaSourceHasChanged(printerName);
	}

	private void handleTemplateImportExceptions(OtzException.Reason exceptionReason) {
		switch (exceptionReason) {
		// Both reasons share one message, so a corrupted file and an unsupported file look the
		// same to the user.
		case CorruptedFile:
		case FileNotSupported:
			showImportTemplatesErrorDialog(CORRUPTED_FILE_ERROR_ID);
			break;
		case MaxTemplatesReached:
			showImportTemplatesErrorDialog(MAX_TEMPLATE_REACHED_ERROR_ID);
			break;
		case PrinterModelMismatch:
			showImportTemplatesErrorDialog(DIFFERENT_PRINTER_ERROR_ID);
			break;
		// Reasons not listed here produce no dialog, so such a failure only stops the progress
		// indicator.
		default:
			break;
		}
	}

	private void showImportTemplatesErrorDialog(String errorMessage) {
		// The dialog is posted to the JavaFX thread because this is reached from the importer
		// thread.
		Platform.runLater(() -> Ocean2TextDialog.showTextDialog(errorMessage, Ocean2BasicDialog.Type.ERROR,
				Ocean2BasicDialog.ButtonsType.OK));
	}

}
