/*
 * Static actions behind the job-history buttons cancel, remove, save, reuse and reprint a print
 * request described by a PrintRequestMonitor, using the active printer's PublisherContextManager.
 * Reuse and reprint both rebuild a ComposedJob from the monitor. Reuse loads that job into job
 * composition. Reprint runs a resource check on a background thread, renames the job with a
 * numbered suffix and creates a print request, then submits it on the JavaFX thread once
 * accounting approves. Reprint naming reads the map set by updateSubmittedJobsPrinterModelList, so
 * that method must be called first.
 */
package com.syveno.publisher.client.ui.application.jobHistory.actionButtons;

import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.PrintRequest;
import com.syveno.publisher.client.logic.api.JobCompositionManager;
import com.syveno.publisher.client.logic.api.PrintManager;
import com.syveno.publisher.client.logic.api.print.PrintException;
import com.syveno.publisher.client.logic.api.print.PrintLicenseException;
import com.syveno.publisher.client.logic.api.print.PrintRequestException;
import com.syveno.publisher.client.logic.api.print.PrintRequestMonitor;
import com.syveno.publisher.client.logic.api.print.QueueListChangedException;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.AccountingHelper;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.generic.components.DeleteJobInfoDialog;
import com.syveno.publisher.client.ui.application.jobHistory.JobHistoryViewManager;
import com.syveno.publisher.client.ui.application.jobHistory.SumittedJobsPrinterModel;
import com.syveno.publisher.client.ui.application.jobfile.management.JobSaveController;
import com.syveno.publisher.client.ui.application.settings.contradiction.IErrorHandling;
import com.syveno.publisher.client.ui.tracking.MonitoredRequestListModelFx;
import com.syveno.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import javafx.application.Platform;
import javafx.collections.ObservableList;

public class ActionButtonsHelper {

	private static final int NO_DOCS_IN_JOB = 0;

	private static final String OPEN_PARANTHESIS_SUFFIX = " - (";
	private static final String CLOSED_PARANTHESIS = ")";
	private static final String EMPTY_STRING = "";
	private static final String OPEN_PARANTHESIS = "(";
	private static final String REPRINT_SUFFIX = " - (1)";

	/**
	 * Keyed by printer name; buildReprintJobName needs an entry for the active printer.
	 */
	private static HashMap<String, SumittedJobsPrinterModel> submittedJobsPrinterModelList;

	public static void updateSubmittedJobsPrinterModelList(HashMap<String, SumittedJobsPrinterModel> submittedJobsList){
		submittedJobsPrinterModelList = submittedJobsList;
	}

	public static void cancelRequest(PrintRequestMonitor printRequestMonitor){
		printRequestMonitor.cancelRequest();
	}

	public static boolean isRequestConcluded(PrintRequestMonitor printRequestMonitor){
		return printRequestMonitor.isRequestConcluded();
	}

	public static boolean isCancelAvailable(PrintRequestMonitor printRequestMonitor) {
		String activePrinter = SettingsEditorContext.getInstance().getJobCompositionModel().getActivePrinter();

		// On an IPF printer cancel is offered only while the unconcluded request is still
		// submitting; on other printers any unconcluded request can be cancelled.
		return PublisherContextManager.getInstance(activePrinter).isConnectedToIPFPrinter() ?
				!isRequestConcluded(printRequestMonitor) && printRequestMonitor.isSubmiting() : !isRequestConcluded(printRequestMonitor);
	}

	public static void removeRequest(PrintRequestMonitor printRequestMonitor){
		// Only concluded requests are removed from the archive; for any other request the call
		// does nothing.
		if (isRequestConcluded(printRequestMonitor)) {
			String activePrinter = SettingsEditorContext.getInstance().getJobCompositionModel().getActivePrinter();
			PrintManager printManager = PublisherContextManager.getInstance(activePrinter).getPrintManager();
			printManager.removeArchivedPrintRequest(printRequestMonitor);
		}
	}

	public static void handleDeleteKeyAction(PrintRequestMonitor printRequestMonitor) {
		// Cancel takes precedence, and because cancel requires an unconcluded request the two
		// branches never both apply; when neither holds, for example an unconcluded request that
		// is not submitting on an IPF printer, the key does nothing.
		if (isCancelAvailable(printRequestMonitor)) {
			cancelRequest(printRequestMonitor);
		} else if (isRequestConcluded(printRequestMonitor)) {
			removeRequest(printRequestMonitor);
		}
	}

	public static void saveRequest(PrintRequestMonitor printRequestMonitor) {
		ComposedJob job = printRequestMonitor.createJobComposition();
		JobSaveController.saveJob(job);
	}

	public static void handleReuseAction(PrintRequestMonitor printRequestMonitor) {  // -> reuse action
		ComposedJob job = printRequestMonitor.createJobComposition();

		openJobInJobComposition(job);
	}

	public static void handleReprintAction(PrintRequestMonitor printRequestMonitor, int nrOfSets) { // -> reprint action
		ComposedJob composedJob = printRequestMonitor.createJobComposition();

		onPrintJob(composedJob, nrOfSets);
	}

	private static void onPrintJob(final ComposedJob composedJob , int nrOfSets) {
		// The work runs on a new thread so the resource check and request creation happen off the
		// JavaFX thread; every UI step is passed back with Platform.runLater.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				IErrorHandling contradictionManager = SettingsEditorContext.getInstance().getContradictionHandling();
				
				boolean shouldContinuePrinting = contradictionManager.handleUndefinedResourcesWhenPrinting(composedJob);
				
				if (shouldContinuePrinting) {
					openJobHistory();
					try {
						createAndSendPrintRequest(composedJob,nrOfSets);
					} catch (PrintRequestException ex) {
						Log.Trace.log(Level.SEVERE,ex.getStackTrace().toString());
					} catch (PrintException ex) {
						Log.Trace.log(Level.SEVERE,ex.getStackTrace().toString());
					}
				} else {
					// If printing should not continue, the job is opened in job composition
					// instead, on the JavaFX thread.
					Platform.runLater(() -> openJobInJobComposition(composedJob));
				}
			}

			private void openJobHistory() {
				Platform.runLater(new Runnable() {
					
					@Override
					public void run() {
						JobHistoryViewManager.openJobHistoryView();
					}
				});
			}

			private void createAndSendPrintRequest(ComposedJob composedJob, int nrOfSets)
					throws PrintRequestException, PrintLicenseException, QueueListChangedException {
				// Copy count and name are set before createPrintRequest so that the new request
				// carries the reprint values.
				composedJob.getJobSpecification().setCopyCount(nrOfSets);
				composedJob.setJobName(buildReprintJobName(composedJob.getJobName()));

				PrintManager printManager = PublisherContextManager.getInstance(composedJob.getPrinterName()).getPrintManager();
				PrintRequest printRequest = printManager.createPrintRequest(composedJob);

				Platform.runLater(() -> {
					// Submission waits on the accounting result; when advanced accounting is
					// enabled and the dialog returns false, the request is created but never
					// submitted.
					if (accountPrintRequest(printRequest)) {
						try {
							printManager.startSubmission(printRequest);
						} catch (Exception e) {
							Log.Trace.log(Level.SEVERE, e.getStackTrace().toString());
						}
					}
				});
			}

		}).start();
	}

	private static void showDeleteJobConfirmationDialog(ComposedJob composedJob) {
		Platform.runLater(() -> {
			DeleteJobInfoDialog dialog = new DeleteJobInfoDialog(composedJob);
			dialog.showWindow();
		});
	}

	private static boolean accountPrintRequest(PrintRequest printRequest) {
		String printerName = printRequest.getJob().getPrinterName();

		// Without advanced accounting for the printer, the request is approved without a dialog.
		if (AccountingHelper.isAdvancedAccountingEnabled(printerName)) {
			return AccountingHelper.showAccountingDialog(printRequest, printerName);
		}
		return true;
	}

	private static String buildReprintJobName(final String originalJobName) {
		String activePrinter = SettingsEditorContext.getInstance().getJobCompositionModel().getActivePrinter();
		// Throws a NullPointerException if the map was never set or has no entry for the active
		// printer.
		ObservableList<MonitoredRequestListModelFx.JobData> jobDataList = submittedJobsPrinterModelList.get(activePrinter).getMonitoredRequestListModel().getJobDataList();

		List<MonitoredRequestListModelFx.JobData> reprints = new ArrayList<>();
		for (MonitoredRequestListModelFx.JobData jobData : jobDataList) {
			// Any name containing the original, other than the original itself ignoring case,
			// counts as a reprint, so for "Report" both "Report - (1)" and "Old Report" match.
			if (jobData.getName().contains(originalJobName) && !jobData.getName().equalsIgnoreCase(originalJobName)) {
				reprints.add(jobData);
			}
		}

		if (reprints.isEmpty()) {
			// First reprint: "Report" becomes "Report - (1)".
			return originalJobName + REPRINT_SUFFIX;
		}
		// process the list && determine the biggest nr of reprints for the jobName
		int maxReprintNr = 1;
		for (MonitoredRequestListModelFx.JobData reprint : reprints) {
			int lastIndexOfNewParanthesis = reprint.getName().lastIndexOf(OPEN_PARANTHESIS);
			int lastIndexOfCloseParanthesis = reprint.getName().lastIndexOf(EMPTY_STRING);

			if (lastIndexOfNewParanthesis > 0 && lastIndexOfCloseParanthesis > 0 && lastIndexOfCloseParanthesis > lastIndexOfNewParanthesis) {
				String textBetweenParanthesis = reprint.getName().substring(lastIndexOfNewParanthesis + 1, lastIndexOfCloseParanthesis - 1);
				try {
					int number = Integer.parseInt(textBetweenParanthesis);
					maxReprintNr = maxReprintNr < number ? number : maxReprintNr;
				} catch (NumberFormatException e) {
				}
			}
		}

		// The next number is one above the highest found; maxReprintNr starts at 1, so when no
		// larger number is parsed the result is "Report - (2)".
		maxReprintNr++;
		return originalJobName + OPEN_PARANTHESIS_SUFFIX + maxReprintNr + CLOSED_PARANTHESIS;
	}

	private static void openJobInJobComposition(ComposedJob composedJob) {
		String activePrinter = SettingsEditorContext.getInstance().getJobCompositionModel().getActivePrinter();
		JobCompositionManager jobCompositionManager = PublisherContextManager.getInstance(activePrinter).getJobCompositionManager();

		// A composition that already holds documents is not replaced; a dialog built with the
		// incoming job is shown instead, while an empty composition is overwritten with a
		// duplicate of the job and the history view is closed.
		if(jobCompositionManager.getComposedJob().getDocNumber() > NO_DOCS_IN_JOB){ // -> if current job is not empty
			showDeleteJobConfirmationDialog(composedJob);
		}else{															// -> otherwise just do the action...
			jobCompositionManager.duplicateJob(composedJob);
			JobHistoryViewManager.closeJobHistoryViewIfOpened();
		}
	}
}
