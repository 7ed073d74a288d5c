/*
 * Provides the shared plumbing for template context menus: a file chooser limited to .otz files,
 * the export flow, and saving and restoring the last used import/export folder. An export restores
 * the starting directory, suggests a file name cleaned from the first template's name, and shows
 * the save dialog. It then encodes the templates into the chosen file and remembers that file's
 * folder. The folder is kept in the user preferences under "ExportImportTemplatesDirectory", and
 * subclasses reuse the same chooser for importing.
 */
package com.syveno.publisher.client.ui.shoppingcards.contextmenu.controller;

import com.syveno.publisher.client.data.properties.PublisherProperty;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.logic.jobfile.otz.OtzEncoder;
import com.syveno.publisher.client.ui.application.PublisherSelectMainStage;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.task.IProgressionListener;

import java.io.File;

import javafx.stage.FileChooser;

/**
 * Template Context Menu common controller. When you are expected to create a new Template context menu controller extend
 * this controller, add it the functions and context menus
 * that the specific menu controller needs
 */
public abstract class TemplateContextMenuController {

	private static final String TEMPLATE_FILE_EXTENSION_ID = TranslationUtilities.getString("template.file.extension");

	/**
	 * One chooser per controller, so the initial directory and file name set by one action carry
	 * over to the next.
	 */
	protected FileChooser importExportTemplateFileChooser = new FileChooser();
	
    public TemplateContextMenuController() {
    	importExportTemplateFileChooser.getExtensionFilters()
				.add(new FileChooser.ExtensionFilter(TEMPLATE_FILE_EXTENSION_ID, "*.otz"));
    }

    protected void exportTemplates(String templateName, String printerName, Template... templates) {
    	ContextManager printerBasedContextManager = PublisherContextManager.getInstance(printerName);
		restoreUserPreferences(printerBasedContextManager);
		treatFileExport(generateInitialFileName(templateName), printerName, templates);
	}

	private String generateInitialFileName(String firstTemplateName) {
		// Removes / ? * < > | : and backslash, for example "A/B: test " becomes "AB test " and
		// then "AB test" after trimming.
		final String windowsSpecialCharacters = "[/?*<>|:\\\\]";
		String initialName = firstTemplateName.replaceAll(windowsSpecialCharacters, "");
		return initialName.trim();
	}

	private void treatFileExport(String initialFileName, String printerName, Template... templates) {
		importExportTemplateFileChooser.setInitialFileName(initialFileName);
		initFileEncoder(
				importExportTemplateFileChooser.showSaveDialog(PublisherSelectMainStage.getInstance()), printerName, templates);
	}

	private void initFileEncoder(File exportFile, String printerName, Template... templates) {
		// A cancelled save dialog returns null, and then no file is written and no folder is
		// stored.
		if (exportFile != null) {
			// The encoding runs on the calling thread, and the progress callback discards every
			// value.
			new OtzEncoder(printerName).encode(exportFile, templates, new IProgressionListener() {
				@Override
				public void setProgression(long progression) {}
			});
			storeUserPreferences(exportFile.getParentFile(), printerName);
		}
	}

	protected void restoreUserPreferences(ContextManager printerBasedContextManager) {
		String defaultDirectory = System.getProperty("user.home");
		// On the TC4 platform the hot folder root replaces the home directory as the default, with
		// home passed as that property's fallback.
		if (printerBasedContextManager.getFeatureListManager().isTc4Platorm()) {
			defaultDirectory = PublisherProperty.HotFolderRootPathname.getValue(defaultDirectory);
		}
		String value = PublisherContextManager.getUserPreferences().get("ExportImportTemplatesDirectory",
				defaultDirectory);
		File file = new File(value);
		// A stored folder that no longer exists falls back to the home directory rather than to
		// the platform default.
		if (!file.exists()) {
			file = new File(System.getProperty("user.home"));
		}
		importExportTemplateFileChooser.setInitialDirectory(file);
	}
	
	protected void storeUserPreferences(File file, String printerName) {
		// The preference is written on a separate thread, so a restore that follows at once may
		// still read the previous folder.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				String currentDirectory = null;
				currentDirectory = file.getPath();
				PublisherContextManager.getUserPreferences().set("ExportImportTemplatesDirectory", currentDirectory);
			}
		});
		thread.start();
	}
}
