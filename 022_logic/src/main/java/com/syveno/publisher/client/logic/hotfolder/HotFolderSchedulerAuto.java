/*
 * Runs a hot folder in automatic mode. Each call to scheduleFiles composes the first pending file
 * in an auto composition session, and updates to that job's composition queue trigger a status
 * check. Depending on the result, the job is printed on a single background thread or handed to an
 * interactive composition session for the user. Jobs that cannot be handed over are parked and
 * retried by a one-second timer. Submitted print requests are tracked by name, and an optional
 * daemon timer deletes source files whose requests finished successfully.
 */
package com.syveno.publisher.client.logic.hotfolder;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.PrintRequest;
import com.syveno.publisher.client.data.events.IndexedListEvent;
import com.syveno.publisher.client.data.events.IndexedListListener;
import com.syveno.publisher.client.data.feedback.PrintRequestState;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.JobComposition;
import com.syveno.publisher.client.logic.api.JobCompositionClient;
import com.syveno.publisher.client.logic.api.JobCompositionManager;
import com.syveno.publisher.client.logic.api.PrintManager;
import com.syveno.publisher.client.logic.api.hotfolder.HotFolderEntry;
import com.syveno.publisher.client.logic.api.print.PrintException;
import com.syveno.publisher.client.logic.api.print.PrintRequestException;
import com.syveno.publisher.client.logic.api.print.PrintRequestMonitor;
import com.syveno.publisher.client.logic.composition.JobComposer;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.logic.util.PrinterResourcesUtilities;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HotFolderSchedulerAuto extends HotFolderScheduler { 
	private static final int TIMER_INTERVAL = 1 * 1000; // 1 second
	private static final int TIMER_DELAY = 1 * 1000; // 1 second

	private static final String TIMER_NAME = "Hot Folder Scheduler";

	/**
	 * Jobs waiting for an interactive session, handled head first. Access is guarded by
	 * synchronizing on the list itself because the retry timer thread and the caller threads both
	 * use it.
	 */
	private List<ParkedJob> parkedJobs;
	/**
	 * Jobs composed but not yet printed or handed over. Entries are removed in print and in
	 * scheduleToPublisher.
	 */
	private List<ComposedJob> scheduledJobs;

	/**
	 * Scan for documents ready to be printed
	 */
	private AutoPrintJobCompositionListener autoPrintJobListener;

	/**
	 * Auto print thread
	 */
	private ExecutorService autoPrintThread;

	/**
	 * Active print requests in the queue
	 */
	private HashMap<String, PrintRequestMonitor> activePrintRequests;

	/**
	 * Timer for removing printed files from the hot folder
	 */
	private Timer timer;

	/**
	 * Listener attached to job compositions
	 */
	private PropertyChangeListener jobListener;

	/**
	 * Constructor for hot folder scheduler
	 */
	public HotFolderSchedulerAuto(HotFolderEntry hotFolder, String userName, PropertyChangeListener docListener,
			PropertyChangeListener jobListener) {
		super(hotFolder, userName, docListener, jobListener);
		parkedJobs = new LinkedList<ParkedJob>();
		scheduledJobs = new LinkedList<ComposedJob>();
		autoPrintJobListener = new AutoPrintJobCompositionListener();
		// A single thread means print tasks run one after another, in the order their jobs became
		// ready.
		autoPrintThread = Executors.newSingleThreadExecutor();
		activePrintRequests = new HashMap<String, PrintRequestMonitor>();
		this.jobListener = jobListener;
		// inizializza il timer
		if (hotFolder.getHotFolderPreferences().getDeleteFilesCB())
			scheduleTimer();
	}

	/**
	 * Start the timer
	 */
	@Override
	public void startMonitoringPrintRequests() {
		// Only one cleanup timer exists at a time, so a second call keeps the running one.
		if (timer == null) {
			scheduleTimer();
		}
	}

	/**
	 * Stop the timer
	 */
	@Override
	public void stopMonitorintPrintRequests() {
		if (timer != null) {
			timer.cancel();
			// Nulling the field lets startMonitoringPrintRequests build a new timer, since a
			// cancelled java.util.Timer cannot schedule tasks again.
			timer = null;
		}
	}

	/**
	 * Scheduler the timer task for printed file removal
	 */
	private void scheduleTimer() {
		// The timer runs on a daemon thread, so it does not keep the JVM alive. The first run is
		// after one second, then one run every second.
		timer = new Timer(TIMER_NAME, true);
		PrintedFilesTimerTask pfTimerTask = new PrintedFilesTimerTask();
		timer.scheduleAtFixedRate(pfTimerTask, TIMER_DELAY, TIMER_INTERVAL);
	}

	/**
	 * Timer task for printed file removal
	 */
	private class PrintedFilesTimerTask extends TimerTask {
		@Override
		public void run() {
			deletePrintedFilesFromHF();
		}
	}

	/**
	 * Cleanup of printed files from hotfolder
	 */
	private void deletePrintedFilesFromHF() {

		// This lock is shared with print, which adds monitors from the executor thread. Iterating
		// without it could throw ConcurrentModificationException.
		synchronized (activePrintRequests) {
		Iterator<PrintRequestMonitor> it = activePrintRequests.values().iterator();
		while (it.hasNext()) {
			PrintRequestMonitor monitor = it.next();
			PrintRequestState state = monitor.getRequestStatus().getState();

			// Only these two states count as done. Pending or failed requests stay in the map and
			// are checked again on the next tick.
			boolean isPrintedSuccessfully = (state == PrintRequestState.Printed || state == PrintRequestState.Successful);

			if (isPrintedSuccessfully) {
				File file = new File(monitor.getDocumentPath());
				// The monitor is dropped whether or not delete succeeds, so a file that could not
				// be deleted is not tried again.
				file.delete();
				it.remove();
			}
		}
		}
	}

	/**
	 * Return the auto print composition queue listener
	 */
	@Override
	public IndexedListListener getCompositionQueueListener() {
		return autoPrintJobListener;
	}

	/**
	 * Return the type of this scheduler
	 */
	@Override
	public JobCompositionClient.ClientType getClientType() {
		return JobCompositionClient.ClientType.HOT_FOLDER_AUTO;
	}

	/**
	 * Add files to PE for composition and then print the job.
	 */
	@Override
	protected void scheduleFiles() {
		// Each call handles only the head file, so the list must be non-empty or get(0) throws
		// IndexOutOfBoundsException. If no composition is assigned, nothing happens and the file
		// stays at the head.
		synchronized (filesReadyForPrinting) {
			log.finest("here the file is scheduled");
			List<File> files = new ArrayList<File>(1);
			files.add(filesReadyForPrinting.get(0));
			log.finest("file has been added to the list");
			ContextManager contextManager = PublisherContextManager.getInstance(hotFolder.getPrinterName());
			JobCompositionManager jcm = contextManager.getJobCompositionManager();
			JobComposition jobComposition = jcm.assignJobComposition(this, true, userName);
			
			if (jobComposition != null) {
				try {
					jobComposition.newJob();
					// The listener is attached before addFiles, so queue updates caused by the
					// added files reach documentsUpdated.
					autoPrintJobListener.setJobComposition(jobComposition);
					log.finest("Schedule files: ");
					for (File f : files) {
						System.out.println(f.getAbsolutePath());
					}

					jobComposition.addFiles(hotFolder.getName(), files, hotFolder.getTemplate(),
							JobCompositionClient.ClientType.HOT_FOLDER_AUTO, userName, null);
					log.info("Scheduled files: " + files.toString());
					// The file leaves the pending list only after addFiles succeeds. On either
					// exception it stays at the head and the session is released for the next
					// attempt.
					filesReadyForPrinting.remove(0);
					scheduledJobs.add(jobComposition.getJob());
				} catch (PrintRequestException e) {
					log.severe("Max number of files reached");
					releaseJobComposition(jobComposition);
				} catch (IOException e) {
					log.severe("I/O exception while adding files");
					releaseJobComposition(jobComposition);
				}
			}
		}
	}

	@Override
	protected void stop() {
		super.stop();
		// With the list cleared, any running retry task finds it empty and cancels its own timer.
		synchronized (parkedJobs) {
			parkedJobs.clear();
		}
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	protected List<ParkedJob> getParkedJobs() {
		return this.parkedJobs;
	}

	@Override
	protected List<File> getPendingFiles() {
		return this.filesReadyForPrinting;
	}

	/**
	 * Manage the auto print logic
	 */
	private class AutoPrintJobCompositionListener implements IndexedListListener {
		/**
		 * Replaced on every scheduleFiles call, so it always refers to the most recently composed
		 * session.
		 */
		JobComposition jobComposition;

		protected void setJobComposition(JobComposition jobComposition) {
			this.jobComposition = jobComposition;
			jobComposition.getJob().getCompositionQueue().addQueueListener(this);
		}

		public void itemsInserted(IndexedListEvent itemsevt) {
		}

		/**
		 * Only update events trigger a status check. The other callbacks do nothing.
		 */
		public void itemsUpdated(IndexedListEvent itemsevt) {
			documentsUpdated(jobComposition);
		}

		public void itemsWillBeReplaced(IndexedListEvent itemsevt) {
		}

		public void itemsReplaced(IndexedListEvent itemsevt) {
		}

		public void itemsWillBeRemoved(IndexedListEvent itemsevt) {
		}

		public void itemsRemoved(IndexedListEvent itemsevt) {
		}

	}

	protected enum HotFolderJobStatus {
		WARNING_PRESENT, ERROR_PRESENT, RESOURCES_MISSING, ACCOUNTING_DATA_NEEDED, READY_TO_PRINT, UNKNOWN
	}

	/**
	 * Manage print state.
	 */
	private void documentsUpdated(JobComposition jobComposition) {
		// UNKNOWN means no decision yet. The listener stays attached, so the next update checks
		// again.
		HotFolderJobStatus status = checkJobStatus(jobComposition);

		switch (status) {
		case READY_TO_PRINT:
			log.info("Job ready to print");
			// The listener is removed before acting, so later updates cannot print or hand over
			// the same job a second time.
			jobComposition.getJob().getCompositionQueue().removeQueueListener(autoPrintJobListener);
			startPrintTask(jobComposition);
			break;
		case WARNING_PRESENT:
		case ERROR_PRESENT:
		case RESOURCES_MISSING:
		case ACCOUNTING_DATA_NEEDED:
			log.info("User interaction needed");
			jobComposition.getJob().getCompositionQueue().removeQueueListener(autoPrintJobListener);
			scheduleToPublisher(jobComposition.getJob(), status);
			// After handing over, this scheduler leaves the auto session. Documents are not
			// removed here, unlike releaseJobComposition.
			jobComposition.unregisterClient(this);
			break;
		default:
			break;
		}
	}

	/**
	 * The order of checks sets the precedence: error, then missing resources, then accounting,
	 * then warning. For example, a ready job with one document in error and one in warning yields
	 * ERROR_PRESENT. A job that is not ready yet reports only errors. A null job gives UNKNOWN.
	 */
	private HotFolderJobStatus checkJobStatus(JobComposition jobComposition) {
		HotFolderJobStatus status = HotFolderJobStatus.UNKNOWN;

		ComposedJob job = jobComposition.getJob();

		if (job != null) {
			if (jobComposition.isReadyToPrint()) {
				if (job.hasDocumentInError()) {
					status = HotFolderJobStatus.ERROR_PRESENT;
				} else if (PrinterResourcesUtilities.hasUndefinedResources(job, false)) {
					status = HotFolderJobStatus.RESOURCES_MISSING;
				} else if (AccountingHelper.isAdvancedAccountingEnabled(job.getPrinterName())
						&& AccountingHelper.hasAccountingAttributes(job.getPrinterName())) {
					status = HotFolderJobStatus.ACCOUNTING_DATA_NEEDED;
				} else if (job.hasDocumentInWarning()) {
					status = HotFolderJobStatus.WARNING_PRESENT;
				} else {
					status = HotFolderJobStatus.READY_TO_PRINT;
				}
			} else {
				if (job.hasDocumentInError()) {
					status = HotFolderJobStatus.ERROR_PRESENT;
				} else {
					status = HotFolderJobStatus.UNKNOWN;
				}
			}
		}

		return status;
	}

	/**
	 * Run a new thread to print the composed job
	 * 
	 * @param jobComposition
	 */
	private void startPrintTask(final JobComposition jobComposition) {
		Runnable printTask = new Runnable() {
			@Override
			public void run() {
				print(jobComposition.getJob());
				// Release runs after print on the executor thread, even when submission fails,
				// because print catches its own exceptions.
				releaseJobComposition(jobComposition);
			}
		};
		autoPrintThread.submit(printTask);
	}

	/**
	 * Send the composed job to the print (direct print without check for
	 * accounting)
	 * 
	 * @param job
	 *            the composed job
	 */
	private void print(ComposedJob job) {
		if (job != null) {
			// The job takes the name of its first document, so it needs at least one document.
			job.setJobName(job.getComposedDocuments().get(0).getName());

            JobComposer.normalizeDocBox(job);
			
			PrintManager printManager = PublisherContextManager.getInstance(job.getPrinterName()).getPrintManager();
			try {
				PrintRequest printRequest = printManager.createPrintRequest(job);
				PrintRequestMonitor monitor = printManager.startSubmission(printRequest);
				synchronized (activePrintRequests) {
					// Monitors are keyed by request name. A second request with the same name
					// replaces the earlier monitor.
					activePrintRequests.put(monitor.getRequestName(), monitor);
				}
				scheduledJobs.remove(job);
			} catch (PrintRequestException e) {
			} catch (PrintException e) {
			}
		}		
	}

	/**
	 * Returns true when the job is handed to an interactive session. Returns false when it is
	 * parked or null.
	 */
	private boolean scheduleToPublisher(ComposedJob job, HotFolderJobStatus status) {
		if (job != null) {
			ContextManager contextManager = PublisherContextManager.getInstance(hotFolder.getPrinterName());
			// Passing false requests an interactive session, unlike the true used in
			// scheduleFiles.
			JobComposition jobComposition = contextManager.getJobCompositionManager().assignJobComposition(this, false,
					userName);

			if (jobComposition != null) {
				job.setJobName(job.getComposedDocuments().get(0).getName());
				// Only missing resources or accounting data set the auto-print flag on the new
				// session job. Warnings and errors do not.
				boolean autoPrint = (status == HotFolderJobStatus.RESOURCES_MISSING
						|| status == HotFolderJobStatus.ACCOUNTING_DATA_NEEDED);
				// An empty session receives a copy of the job. A non-empty one gets the documents
				// appended, except for accounting jobs, which are parked instead.
				if (jobComposition.getJob().getDocNumber() == 0 && jobComposition.getJob().getPendingNumber() == 0) {
					ComposedJob newJob = ComposedJob.createCopy(job);
					log.info("adding doc listeners to job " + newJob.getJobName());
					addDocListener(newJob);
					jobComposition.addPropertyListener(jobListener);
					jobComposition.setJob(newJob, autoPrint);
				} else {
					if (status == HotFolderJobStatus.ACCOUNTING_DATA_NEEDED) {
						parkJob(job, status);
						return false;
					}
					addDocsToExistingJob(job, jobComposition);
				}
				scheduledJobs.remove(job);
				// Both branches add jobListener, and it is removed again before returning.
				jobComposition.removePropertyListener(jobListener);
				return true;
			} else {
				parkJob(job, status);
				return false;
			}
		}
		return false;
	}

	private void addDocsToExistingJob(ComposedJob job, JobComposition jobComposition) {
		jobComposition.addPropertyListener(jobListener);
		for (ComposedDocument document : job.getComposedDocuments()) {
			log.info("adding doc listener to doc: " + document.getDocumentUUID());
			document.addPropertyChangeListener(docListener);
			jobComposition.addComposedDocument(document);
		}
	}

	/**
	 * Associate the doc property listener to a doc.
	 * 
	 * @param job
	 */
	private void addDocListener(ComposedJob job) {
		for (ComposedDocument document : job.getComposedDocuments()) {
			log.info("adding doc listener to doc: " + document.getDocumentUUID());
			document.addPropertyChangeListener(docListener);
		}
	}

	/**
	 * The retry timer starts only when the list goes from empty to one entry. A running timer
	 * keeps going while entries remain, and a job already in the list is not added twice.
	 */
	private void parkJob(ComposedJob composedJob, HotFolderJobStatus status) {
		boolean startSchedulingTimer = false;
		synchronized (parkedJobs) {
			if (!jobAlreadyParked(composedJob)) {
				parkedJobs.add(new ParkedJob(composedJob, status));
				if (parkedJobs.size() == 1) {
					startSchedulingTimer = true;
				}
			}
		}
		if (startSchedulingTimer) {
			scheduleParkedJobs();
		}
	}

	/**
	 * Compares by identity, not equals. Callers hold the parkedJobs lock.
	 */
	private boolean jobAlreadyParked(ComposedJob job) {
		for (ParkedJob parkedJob : parkedJobs) {
			if (parkedJob != null && parkedJob.getComposedJob() != null) {
				if (parkedJob.getComposedJob() == job) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Timer task for schedule of parked jobs
	 */
	private void scheduleParkedJobs() {
		log.info("Try scheduling all parked jobs");
		final Timer hotFolderTimer = new Timer("HotFolderObserverThread");

		TimerTask schedulerTask = new TimerTask() {
			@Override
			public void run() {
				// This check without the lock skips locking when the list is empty. It is repeated
				// inside the lock before use.
				if (!parkedJobs.isEmpty()) {
					synchronized (parkedJobs) {
						if (!parkedJobs.isEmpty()) {
							ParkedJob parkedJob = parkedJobs.get(0);
							if (parkedJob != null && parkedJob.getComposedJob() != null) {
								// One job per tick, head first. If it fails, it stays at the head
								// and later jobs wait behind it. A failing call may reach parkJob
								// again, which re-enters the lock and is stopped by
								// jobAlreadyParked.
								if (scheduleToPublisher(parkedJob.getComposedJob(), parkedJobs.get(0).getStatus())) {
									// The handed-over documents now live in the session, either as
									// a copy or appended, so the parked job is emptied before
									// removal.
									parkedJob.getComposedJob().removeAllDocuments();
									parkedJobs.remove(parkedJob);
								}
							}

						}
					}
				}
				// The timer thread ends once the list is empty. A later parkJob creates a new
				// timer.
				if (parkedJobs.isEmpty()) {
					hotFolderTimer.cancel();
				}
			}
		};

		// Both constants are one second. The task makes one attempt per period until empty.
		hotFolderTimer.schedule(schedulerTask, TIMER_INTERVAL, TIMER_DELAY);
	}

	/**
	 * Release the composition session
	 * 
	 * @param jobComposition
	 */
	private void releaseJobComposition(JobComposition jobComposition) {
		// Documents are removed before unregistering, which leaves the session empty for its next
		// user.
		jobComposition.removeAllDocuments();
		jobComposition.unregisterClient(this);
	}

	@Override
	protected List<String> getScheduledFileNames() {
		// Names from pending files come first, then documents of parked jobs. Jobs still being
		// composed or printed are not listed.
		List<String> fileNames = new ArrayList<String>();
		for (File file : filesReadyForPrinting) {
			fileNames.add(file.getName());
		}
		for (ParkedJob parkedJob : parkedJobs) {
			for (ComposedDocument document : parkedJob.getComposedJob().getComposedDocuments()) {
				fileNames.add(document.getName());
			}
		}
		return fileNames;
	}

}
