/*
 * Loads a saved job archive into the active printer's composed job, running the slow extraction
 * off the UI thread and finishing with the user's choice of load option. loadJob checks its input,
 * finds the owner window and calls beginOJZ2. That method estimates the archive's document count,
 * refuses the load if the limit would be exceeded, and otherwise starts an OJZ2LoadTask thread
 * that a 250 ms Swing timer polls. On success FinalizeOJZ2 warns about broken links and shows the
 * loading window on the JavaFX thread. It then either starts a FinalizeThread to apply the chosen
 * option or removes the archive's documents from the job.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.CompositionQueue;
import com.syveno.publisher.client.data.jobfile.LoadJobContext;
import com.syveno.publisher.client.data.settings.PdfParameters;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.JobCompositionManager;
import com.syveno.publisher.client.logic.api.ojz.OjzDecoderContext;
import com.syveno.publisher.client.logic.api.ojz.OjzManagerException;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.logic.jobfile.PublisherOjzManager;
import com.syveno.publisher.client.ui.application.floatingWindow.LoadingJobWindow;
import com.syveno.publisher.client.ui.application.floatingWindow.OJZLoadingUndefined;
import com.syveno.publisher.client.ui.application.floatingWindow.OJZProgression;
import com.syveno.publisher.client.ui.application.ojz.OjzDocumentListModel;
import com.syveno.publisher.client.ui.application.ojz.PersistencyTranslator;
import com.syveno.publisher.client.ui.composition.edition.tiles.InfoDialog;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.swing.ocean.OceanColor;
import com.syveno.util.Log;
import com.syveno.util.zip.ZipExtractor;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import javafx.application.Platform;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

public class JobLoadHelper {

    /**
     * Separator used to build the broken-links message, one link per line.
     */
    private static final char ENDL = '\n';

    /**
     * Keys looked up through TranslationUtilities; UNABLE_TO_GET_FILE_SIZE is the exception here,
     * logged as it stands rather than translated.
     */
    private static final String SAVELOAD_REFERENCES_BROKEN = "saveload.references.broken";  //$NON-NLS-1$
    private static final String GENERAL_ERROR = "general.error"; //$NON-NLS-1$
    private static final String GENERAL_MORE_INFORMATION = "general.more.information"; //$NON-NLS-1$
    private static final String GENERAL_OK = "general.ok"; //$NON-NLS-1$
    private static final String UNABLE_TO_GET_FILE_SIZE = "Unable to get file size"; //$NON-NLS-1$
    private static final String SAVE_ERROR = "saveload.open.error";  //$NON-NLS-1$
    /**
     * Resolved once when the class is initialised, so the title uses whatever language is active
     * at that moment.
     */
    private static final String PROGRESS_BAR_LOADING_TEXT = TranslationUtilities.getInstance().toString("saveload.load.progress.title") + "..."; //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Number of archive entries that are not documents; subtracted from the entry count, so an
     * archive with 13 entries is counted as 10 documents.
     */
    private static final int EXTRA_FILES_IN_ZIP = 3;
	/**
	 * Like the progress title, these texts are translated only once, at class initialisation.
	 */
	private static final String MAX_FILES_REACHED = TranslationUtilities.getString("info.max.files.message");
	private static final String MAX_FILES_REACHED_TITLE = TranslationUtilities.getString("info.max.files.title");


    static {
        // Runs once when the class loads and changes the global Swing default, so it affects every
        // text field created afterwards, not only this helper's.
        UIManager.getDefaults().put("TextField.background", OceanColor.white); //$NON-NLS-1$
    }

    /**
     * Component whose window becomes the owner passed through to the finalize step.
     */
    private Component mCenterTarget;
    /**
     * Reset to false at the start of every load and reported by isOldOJZFormat.
     */
    private boolean oldOJZFormat;

    /**
     * Used by FinalizeThread to record the setting changes made to each loaded document.
     */
    Logger logger = Log.Trace;

    /**
     * centerTarget may be a top-level window itself or a component placed inside one.
     */
    public JobLoadHelper(Component centerTarget) {
        mCenterTarget = centerTarget;
    }

    /**
     * Returns as soon as the background load has started; the outcome arrives later through the
     * timer and the JavaFX thread.
     */
    public void loadJob(LoadJobContext loadContext) {
        if (loadContext == null) {
            throw new NullPointerException();
        }
        File file = loadContext.jobFile;
        if (file == null) {
            throw new NullPointerException();
        }

        // Built before loading starts so that synchronous zip errors and later asynchronous
        // failures show the same message with the file name.
        String messageFailed = TranslationUtilities.getInstance().toString(SAVE_ERROR, new Object[] { file.getName() }); // $NON-NLS-1$
        // For a top-level window there is no ancestor, so the component itself is used; window can
        // still end up null, and FinalizeThread rejects that on a successful load.
        Window window = SwingUtilities.getWindowAncestor(mCenterTarget);
        if (window == null && mCenterTarget instanceof Window) {
            window = (Window) mCenterTarget;
        }

        oldOJZFormat = false;
        beginOJZ2(file, window, messageFailed, loadContext);
    }

    /*
     * This method is used to show Load In Progress screen and call threads to
     * do the work.
     */
    private void beginOJZ2(final File file, final Window ancestorWindow, final String messageFailed,
            final LoadJobContext loadContext) {
    	try {
			// An unreadable archive makes the ZipFile constructor throw, which the catches at the
			// end turn into the failure dialog without starting any thread.
			int ojzToBeAddedNoOfDocs = ZipExtractor.noOfEntries(new ZipFile(file)) - EXTRA_FILES_IN_ZIP;
			// The active printer selects which context's composed job already holds documents.
			String printer = SettingsEditorContext.getInstance().getJobCompositionModel().getActivePrinter();
	    	int currentNoOfDocs = PublisherContextManager.getInstance(printer).getJobCompositionManager().getComposedJob().getDocNumber();
	    	// Refuse the load when the job would hold more than 1000 documents
	    	if ((ojzToBeAddedNoOfDocs + currentNoOfDocs) > ComposedJob.MAX_DOCUMENTS) {
        		// Only the dialog is shown here; no progress bar, listener or load thread is
        		// created.
        		new InfoDialog(null, MAX_FILES_REACHED_TITLE, MAX_FILES_REACHED);
        	}
	    	else {

		        // The same manager computes the total size and is handed to the load task.
		        PublisherOjzManager ojzManager = new PublisherOjzManager();
		        final OJZLoadingUndefined undefinedLoad = new OJZLoadingUndefined();
		        final OJZProgression loadingProgressBar = new OJZProgression(PROGRESS_BAR_LOADING_TEXT);
		        // Forwards extraction progress to the bar; events with any other property name are
		        // ignored.
		        final PropertyChangeListener listener = new PropertyChangeListener() {
		            @Override
		            public void propertyChange(PropertyChangeEvent evt) {
		                if (evt.getPropertyName() == "increment") { //$NON-NLS-1$
		                    int count = (Integer) evt.getNewValue();
		                    loadingProgressBar.increment(count);
		                }
		            }
		        };

		        // Attached before the size query and the thread start, so increments from this
		        // extraction reach the bar.
		        ZipExtractor.attachListener(listener);
		        try {
		            // If the size cannot be computed the error is logged and the load carries on
		            // without setting the bar's maximum.
		            long size = ojzManager.getTotalSize(file);
		            loadingProgressBar.setMaxValue(size);
		        } catch (OjzManagerException ex) {
		            Log.logError(this, UNABLE_TO_GET_FILE_SIZE, ex);
		        }

		        // Shown before the thread starts so the first increments already have a visible
		        // bar.
		        loadingProgressBar.show();

		        // First we spawn a thread to load the OJZ file in the background
		        final OJZ2LoadTask ojzLoadTask = new OJZ2LoadTask(undefinedLoad, loadingProgressBar, file, loadContext, ojzManager);
		        final Thread loadThread = new Thread(ojzLoadTask);
		        loadThread.start();

		        // Error state 1 means the load failed, 0 means it succeeded
		        Timer ojzLoadPoller = new Timer(250, new ActionListener() {
		            @Override
		            public void actionPerformed(ActionEvent e) {
		                // An OJZ error reported while the bar is neither finished nor cancelled
		                // interrupts the thread without waiting for it to notice.
		                if (!loadingProgressBar.isProcessFinished() && !loadingProgressBar.isProcessCanceled()
		                        && ojzLoadTask.getErrorState() == OJZ2LoadTask.ERROR_OJZ) {
		                    loadThread.interrupt();
		                }

		                // If the loadThread is dead, it's either because it has successfully finished the load operation or was interrupted.
		                if (!loadThread.isAlive()) {

		                    ((Timer) e.getSource()).stop();

		                    // If the loadThread finished it's job well then perform the finalize operation.
		                    // If it failed, the user is told so, unless the load was cancelled.
		                    if (ojzLoadTask.getErrorState() == OJZ2LoadTask.ERROR_NONE) {
		                        // This will check to see that all the links are hooked up successfully and that the job is ready for display.
		                        new FinalizeOJZ2(ojzLoadTask.getDecoder(), ojzLoadTask.getJob(), ancestorWindow, loadContext);
		                    } else if (!loadingProgressBar.isProcessCanceled()) {
		                        // A cancelled load ends silently; only other failures show the
		                        // error dialog, raised on the JavaFX thread.
		                        Platform.runLater(() -> showLoadFailed(messageFailed));
		                    }
		                }
		                // If the loadThread is still alive, it's either because it's still running or an error occurred during deserializing
		                // (in which case we interrupt the thread)
		                else if (ojzLoadTask.getErrorState() == OJZ2LoadTask.ERROR_OJZ) {
		                    loadThread.interrupt();
		                }

		                // Handles the case of the loadingProgressBar getting cancelled before the ojzLoadTask ends.
		                if (loadingProgressBar.isProcessCanceled()) {
		                    loadThread.interrupt();
		                    Platform.runLater(() -> {
		                        loadingProgressBar.close();
		                    });
		                }
		            }
		        });
		        ojzLoadPoller.start();
	    	}
		} catch (ZipException e) {
			Log.Trace.severe(e.getMessage());
			showLoadFailed(messageFailed);
		} catch (IOException e) {
			Log.Trace.severe(e.getMessage());
			showLoadFailed(messageFailed);
		}
    }

    /**
     * The dialog has no parent component and uses the translated general error title.
     */
    private void showLoadFailed(String messageFailed) {
        new InfoDialog(null, TranslationUtilities.getString(GENERAL_ERROR), messageFailed);
    }

    /**
     * Runs entirely from its constructor on the poller's Swing thread and hands the user's
     * decision to JavaFX and a worker thread.
     */
    private class FinalizeOJZ2 {
        public FinalizeOJZ2(final OjzDecoderContext decoder, final ComposedJob ojzJob, final Window ancestorWindow, final LoadJobContext loadContext) {

            // The model carries the names, errors, broken links and no-settings flag that the
            // loading window displays.
            final OjzDocumentListModel dlm = new OjzDocumentListModel();
            dlm.setDocumentNameMap(decoder.getDocumentNameMap());
            dlm.setDocumentErrorMap(decoder.getDocumentErrorMap());
            dlm.setBrokenLinksMap(decoder.getBrokenLinkMap());
            dlm.setNoSettings(decoder.hasNoSettings());

            // The broken-links warning is raised before the loading window, independently of
            // whether that window opens.
            if(decoder.getBrokenLinkMap().size() != 0) {
            	showBrokenLinksDialog(decoder.getBrokenLinkMap());
    		}

            // When the broken-link map has as many entries as the document map, the loading window
            // is skipped and nothing is removed; for example, 4 documents with 2 broken links open
            // it, while 4 with 4 do not.
            if(decoder.getBrokenLinkMap().size() != decoder.getDocumentNameMap().size()) {

	            Platform.runLater(() -> {
	                // The close choice and load option are read right after the window is
	                // constructed, on the JavaFX thread.
	                LoadingJobWindow  loadingWindow = new LoadingJobWindow(dlm, loadContext, ojzJob.getJobNotes());
	                // Close choice 0 means the loading window was cancelled
	                if (loadingWindow.getCloseChoice() != LoadingJobWindow.CANCEL_CHOICE) {

	                    // The chosen option is applied on a separate thread so the JavaFX thread
	                    // stays responsive.
	                    FinalizeThread ft = new FinalizeThread(loadingWindow.getLoadOption(), ancestorWindow, decoder, ojzJob);
	                    Thread thread = new Thread(ft);
	                    thread.start();
	                } else {
	                    // When you cancel out of the loading page, we need to remove the loaded documents from the OJZ job (model)
                        removeFiles(decoder, ojzJob);
	                }
	            });
            }
        }


        /**
         * Only documents listed in this archive's name map are removed, so documents that were
         * already in the job stay.
         */
        private void removeFiles(OjzDecoderContext decoder, ComposedJob ojzJob) {
            for (UUID uuid : decoder.getDocumentNameMap().keySet()) {
                ojzJob.removeDocument(uuid);
            }
        }
    }

    /*
     * Launches after the thread that reads in the files from the archive has
     * finished.
     * It is designed to finish the load operation, without impeding the UI from
     * drawing a progress bar or cancelling.
     */
    private class FinalizeThread implements Runnable {

        /**
         * Logged when an error item does not hold exactly three parts: setting, old value and new
         * value.
         */
        private static final String OJZ_DOC_IN_ERROR = "OJZ Document error item not of cardinality 3"; //$NON-NLS-1$

        /**
         * The load option chosen in LoadingJobWindow; it selects the branch in run.
         */
        private final int result;
        private final OjzDecoderContext decoder;
        private ComposedJob ojzJob;
        private Window ancestorWindow;
        /**
         * Created in the constructor and closed from the JavaFX thread once run has picked its
         * branch.
         */
        private OJZLoadingUndefined loadingWindow;

        public FinalizeThread(int result, Window ancestorWindow, OjzDecoderContext decoder, ComposedJob ojzJob) {
            this.result = result;
            this.ancestorWindow = ancestorWindow;
            this.ojzJob = ojzJob;
            this.decoder = decoder;
            loadingWindow = new OJZLoadingUndefined();
        }

        @Override
        public void run() {

            boolean loadResult = false;

            switch (result) {
            case LoadingJobWindow.ONLY_DOC:
                // Load with defaults: reset the documents unless the original settings were already discarded.
                if (!decoder.originalSettingsDiscarded()) {
                    resetOjzToLoadDefaults();
                }
                loadResult = true;
                break;
            case LoadingJobWindow.ORIGINAL_SETTINGS:
                // Load with the job's settings: log the changes that were made.
                if (!decoder.getDocumentErrorMap().isEmpty()) {
                    writeDetailInLogFile();
                }

                loadResult = true;
                break;
            default:
                Platform.runLater(() -> {
                    loadingWindow.close();
                });
                loadResult = false;
            }

            // Runs in every case, so in the default branch the close is requested twice.
            Platform.runLater(() -> {
                loadingWindow.close();
            });

            if (loadResult) {
                if (ancestorWindow == null) {
                    // A successful load needs an owner window; without one this worker thread ends
                    // with the exception and contradiction handling never runs.
                    throw new NullPointerException("NULL ancestorWindow in JobLoadHelper.FinalizeThread.run"); //$NON-NLS-1$
                } else {
                    SettingsEditorContext.getInstance().getContradictionHandling().handleUndefinedResourcesWhenOpeningJob(ojzJob);
                }
            } else {
                ancestorWindow = null;
            }
        }

        @SuppressWarnings({ "unchecked", "rawtypes" })
        private void writeDetailInLogFile() {
            Map<UUID, String> docNameMap = decoder.getDocumentNameMap();
            for (UUID uuid : docNameMap.keySet()) {
                String documentName = docNameMap.get(uuid);
                // Log the changes made to each loaded document
                logger.log(Level.INFO, "Changes made for: " + documentName);//$NON-NLS-1$
                for (List<String> errorItem : (List<List<String>>) (List) decoder.getDocumentErrorMap().get(uuid)) {
                    if (errorItem.size() == 3) {
                        StringBuilder item = new StringBuilder(0);
                        String setting = errorItem.get(0);
                        // Keeps only the text after the last dot, so "x.y.Setting" becomes
                        // "Setting".
                        if (setting.indexOf(".") != -1) {//$NON-NLS-1$
                            int lastIndex = setting.lastIndexOf(".") + 1; //$NON-NLS-1$
                            setting = setting.substring(lastIndex);
                        }
                        item.append("\t\t[").append(PersistencyTranslator.toString(setting));
                        item.append(": ").append(PersistencyTranslator.toString(errorItem.get(1)));

                        // The *IGNORE* marker is appended directly, without the "changed to"
                        // wording.
                        if (errorItem.get(2).equals("*IGNORE*")) {
                            item.append(" ").append(PersistencyTranslator.toString(errorItem.get(2)));
                        }
                        else {
                            item.append(" changed to ").append(PersistencyTranslator.toString(errorItem.get(2)));
                        }
                        item.append("]");
                        logger.log(Level.INFO, item.toString());
                    }
                    else {
                        logger.log(Level.SEVERE, OJZ_DOC_IN_ERROR);
                    }
                }
            }
        }

        /*
         * Resets the assigned documents loaded from the job to the current
         * template of the job's printer, limiting the copy count to 1 and
         * cropping them when the template's default print area is the crop box.
         */
        private void resetOjzToLoadDefaults() {
            // Touches only documents from this archive that are still Assigned; every other
            // document in the queue is left unchanged.
            CompositionQueue queue = ojzJob.getCompositionQueue();
            for (ComposedDocument doc : queue.documentList()) {
                if (decoder.getDocumentNameMap().containsKey(doc.getDocumentUUID())) {
                    if (doc.getDocumentStatus() == ComposedDocument.DocumentStatus.Assigned) {
                        doc.setStatus(ComposedDocument.DocumentStatus.Interpreted);
                        // The template is looked up through the job's printer for each document,
                        // so all reset documents get that printer's current template and print
                        // profile.
                        Template currentTemplate = PublisherContextManager.getInstance(ojzJob.getPrinterName()).getTemplateManager().getCurrentTemplate();
                        doc.setDocumentTemplateName(currentTemplate.getName());
                        doc.getPrintIntent().setPrintProfile(currentTemplate.getPrintProfile());
                        if (doc.getPrintSpecification() != null) {
                            // Copy counts above 1 drop to 1; counts of 0 or 1 and a null print
                            // specification are left as they are.
                            if (doc.getPrintSpecification().getCopyCount() > 1)
                                doc.getPrintSpecification().setCopyCount(1);
                        }

                        int pdfPrintArea = currentTemplate.getPrintProfile().getEmulationsProfile().getPDFParameterProfile().getDefaultPrintArea();
                        // The print area is compared with the CropBox ordinal, and documents that
                        // are already cropped are not cropped a second time.
                        if (pdfPrintArea == PdfParameters.PageSize.CropBox.ordinal()) {
                            if (!doc.isCroppedDocument()) {
                                String activePrinterName = ojzJob.getPrinterName();
                                JobCompositionManager compositionManager = PublisherContextManager.getInstance(activePrinterName).getJobCompositionManager();
                                compositionManager.getPublisherJobComposition().cropDocument(doc);
                            }
                        }
                    }
                }
            }
        }
    }

    private void showBrokenLinksDialog(Map<UUID, String> brokenLinks) {
        // The message is the translated heading, a blank line and then one link per line; two
        // links give heading, empty line, first link, second link.
        String message = TranslationUtilities.getInstance().toString(SAVELOAD_REFERENCES_BROKEN) + ENDL;
        for (UUID key : brokenLinks.keySet()) {
            String link = brokenLinks.get(key);
            message += ENDL + link;
        }
    		// Copied into an effectively final variable so the lambda can capture it.
    		String mes = message;
    		Platform.runLater(() -> {
    			new FilesNotFoundWarning(mes).show();

    		});


    }

    public boolean isOldOJZFormat() {
        return oldOJZFormat;
    }

    /**
     * Both dialogs from createDialog are modal, so each setVisible call waits until that dialog is
     * closed.
     */
    static void showErrorMessage(Component centerTarget, String message, String details) {
        Object[] options = { TranslationUtilities.getInstance().toString(GENERAL_OK),
                TranslationUtilities.getInstance().toString(GENERAL_MORE_INFORMATION) };
        JOptionPane choice = new JOptionPane(message, JOptionPane.ERROR_MESSAGE, JOptionPane.YES_NO_OPTION, null, options, options[0]);

        JDialog dialog = choice.createDialog(centerTarget, TranslationUtilities.getInstance().toString(GENERAL_ERROR));
        dialog.setVisible(true);

        // The details dialog appears only when "more information" was picked; OK or closing the
        // window shows nothing more.
        if (options[1].equals(choice.getValue())) {
            JOptionPane detail = new JOptionPane(details, JOptionPane.INFORMATION_MESSAGE);
            detail.createDialog(centerTarget, TranslationUtilities.getInstance().toString(GENERAL_ERROR)).setVisible(true);
        }
    }

}
