/*
 * Receives the prepared files from CheckAndPrepareFiles and passes them, with the template and
 * savePath fixed at construction, back to AddFilesDialog on the JavaFX thread. A
 * PrintRequestException from that add is treated as the file limit being reached: an info dialog
 * is shown and the error is logged.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.print.PrintRequestException;
import com.syveno.publisher.client.ui.composition.edition.tiles.InfoDialog;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.Log;

import java.io.File;
import java.util.List;
import java.util.logging.Level;

import javafx.application.Platform;

public class AddFilesWithJobTemplateUnzipCallback implements UnzipCallback {
	private static final String ADD_FILES_EXCEPTION_EXCEEDED_FILES = "Maximum number of files has been reached";
	private AddFilesDialog addFilesDialog;
	private Template templateToApply;
	private boolean savePath;
	
	public AddFilesWithJobTemplateUnzipCallback(AddFilesDialog addFilesDialog,
			Template templateToApply, boolean savePath) {
		this.addFilesDialog = addFilesDialog;
		this.templateToApply = templateToApply;
		this.savePath = savePath;
	}

	@Override
	public void callbackMethod(List<File> preparedFiles, String directoryPath) {
		// When no file survived preparation, nothing is added and nothing is shown.
		if (preparedFiles.size() > 0) {
			Platform.runLater(() -> {
				try {
					addFilesDialog.addFilesToJob(preparedFiles, templateToApply, savePath, directoryPath);
				} catch (PrintRequestException e) {
					// The dialog is created directly when already on the FX thread and is
					// otherwise posted to it.
					if(Platform.isFxApplicationThread()) {
						new InfoDialog(null,
								TranslationUtilities.getString("info.max.files.title"),
								TranslationUtilities.getString("info.max.files.message"));
					} else {
						Platform.runLater(() -> new InfoDialog(null,
								TranslationUtilities.getString("info.max.files.title"),
								TranslationUtilities.getString("info.max.files.message"))); 
					}
					Log.Trace.log(Level.SEVERE, "Maximum number of files has been reached", e);
				}
			});
		}
	}

}
