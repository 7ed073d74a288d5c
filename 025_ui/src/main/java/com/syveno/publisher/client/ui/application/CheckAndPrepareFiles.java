/*
 * Background thread that turns a list of chosen files into the list to add. Files with a zip name
 * and the zip signature are expanded through NewZipDecoder, other files with an extension pass
 * through, and files without one are dropped. When done, it stops the progress indicator and hands
 * the list and the first file's folder to the UnzipCallback. Password-protected zips are reported
 * together in one error dialog on the FX thread.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.ui.composition.edition.tiles.Ocean2BasicDialog;
import com.syveno.publisher.client.ui.composition.edition.tiles.Ocean2WebViewDialog;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.zip.ZipException;

import javafx.application.Platform;

/**
 * Extracts zip files from disk in a background thread
 *
 */
public class CheckAndPrepareFiles extends Thread {
	@SuppressWarnings("unused")
	private static final int FIRST_SELECTED_FILE = 0;
	private static final String FILE_EXCEPTION_READ_FILE = "An exception occured while trying to read the file";
	private static final String UNZIP_EXCEPTION_EXTRACT = "An exception occured while trying to extract the zip content";
	private static final String UNZIP_EXCEPTION_PASSWORD_PROTECTED = "The ZIP is password protected";
	private static final int UNZIP_BUSY_MESSAGE_DELAY = 500;
	private static final String UNZIP_BUSY_MESSAGE = TranslationUtilities.getString("jobFile.unzip");
	private static final String ZIP_EXTENSION_NAME = "zip";
	private static final String DOT = ".";

	private NewZipDecoder zipDecoder;

	/**
	 * The input is copied at construction, so later changes to the caller's list do not affect the
	 * run.
	 */
	private List<File> preparedFiles, unpreparedFiles;

	private UnzipCallback callback;
	
	/**
	 * Folder of the first file, set by addFiles and passed to the callback.
	 */
	private String directoryPath = null;
	
	private static final String PASSWORD_PROTECTED_ZIP_ERROR = TranslationUtilities.getString("jobFile.open.error", 
			new Object[] { "ZIP" });
	
	/**
	 * The "PK" magic number.
	 */
	private static final int ZIP_INT_CODE = 0x504B0304;
	
	
	/**
	 * Constructor that takes a list of unprepared files
	 * and a callback to call once the files are prepared.
	 * 
	 * @param unpreparedFiles
	 * @param callback
	 */
	public CheckAndPrepareFiles(List<File> unpreparedFiles, UnzipCallback callback) {
		preparedFiles = new LinkedList<>();
		this.unpreparedFiles = new LinkedList<>(unpreparedFiles);
		this.callback = callback;
	}

	@Override
	public void run() {
		// call the addFiles method that adds all the files to
		// preparedFiles
		preparedFiles = addFiles(unpreparedFiles);
		
		SettingsEditorContext.getInstance().getSettingProgressHandler().stopProgress();
		
		// after finished adding the files - execute the callback
		callback.callbackMethod(preparedFiles, directoryPath);
	}

	private List<File> addFiles(List<File> files) {
		boolean isZipFile = false;
		List<String> errorFiles = new LinkedList<>();
		
		// Expects a non-empty list whose first file has a parent folder.
		directoryPath = files.get(0).getParentFile().getPath();

		for (File file : files) {
			try {
				// The test looks at the whole canonical path, so a dot in a folder name also
				// counts: for /data/v1.2/readme the text after the last dot is 2/readme, which is
				// not zip, and the file is kept.
				if (doesFilenameHaveExtension(file)) {
					// Case-insensitive: "Plans.ZIP" is treated as a zip as well.
					if (isZipFilename(file)) {
						DataInputStream in = null;
						int fileCode = -1;
						in = new DataInputStream(new BufferedInputStream(
								new FileInputStream(file)));
						// Reads the first four bytes; a file shorter than that throws an
						// IOException, which is logged and the file is skipped.
						fileCode = in.readInt();
						in.close();
						if (in != null) {
							isZipFile = (fileCode == ZIP_INT_CODE);
							// A name ending in zip without the signature is added unchanged.
							if (!isZipFile) {
								preparedFiles.add(file);
							}
							else {
								// unzipping takes time, hence the progress dialog
								SettingsEditorContext.getInstance().getSettingProgressHandler()
								.startUndefinedProgressWithPosition(UNZIP_BUSY_MESSAGE, UNZIP_BUSY_MESSAGE_DELAY);
								zipDecoder = new NewZipDecoder(file);
									try {
										// the zipDecoder returns a list of files
										preparedFiles.addAll(zipDecoder.decode());
									} catch (ZipException e) {
										// A ZipException is logged as a password-protected archive
										// and its name is collected for the error dialog.
										Log.Trace.log(Level.SEVERE, UNZIP_EXCEPTION_PASSWORD_PROTECTED, e);
										errorFiles.add(file.getName());
									} catch (Exception e) {
										// Other failures stop the progress indicator and are
										// logged, and the archive is skipped without a dialog.
										SettingsEditorContext.getInstance().getSettingProgressHandler().stopProgress();
										Log.Trace.log(Level.SEVERE, UNZIP_EXCEPTION_EXTRACT, e);
									}
							}
						}
					} else {
						preparedFiles.add(file);
					}
				}
			} catch (IOException e2) {
				Log.Trace.log(Level.SEVERE, FILE_EXCEPTION_READ_FILE, e2);
			}
		}
		if(errorFiles.size() > 0) {
			showUnzipErrorDialog(PASSWORD_PROTECTED_ZIP_ERROR, errorFiles.toString());
		} 
		return preparedFiles;
	}

	/**
	 * No dot at all, or a dot only at position 0, means no extension.
	 */
	private boolean doesFilenameHaveExtension(File file) throws IOException {
		return (file.getCanonicalPath().lastIndexOf(DOT) != -1 && file.getCanonicalPath().lastIndexOf(DOT) != 0);
	}

	/**
	 * Compares the text after the last dot with zip, ignoring case.
	 */
	private boolean isZipFilename(File file) throws IOException {
		return (file.getCanonicalPath().substring(file.getCanonicalPath().lastIndexOf(DOT) + 1).equalsIgnoreCase(ZIP_EXTENSION_NAME));
	}
	
	/**
	 * Shows the error on the FX thread and stops the progress indicator there as well.
	 */
	private void showUnzipErrorDialog(String errorMessage, String errorFiles) {
		Platform.runLater(() -> {
			// shown when a zip could not be extracted because it is
			// password protected
			Ocean2WebViewDialog.showTextDialog(errorMessage, Ocean2BasicDialog.Type.ERROR, Ocean2BasicDialog.ButtonsType.OK);
			
			SettingsEditorContext.getInstance().getSettingProgressHandler().stopProgress();
		});
	}
	

	
}
