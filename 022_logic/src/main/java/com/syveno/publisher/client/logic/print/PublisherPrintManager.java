package com.syveno.publisher.client.logic.print;

import com.syveno.lombok.access.FileSource;
import com.syveno.lombok.business.device.DeviceStatus;
import com.syveno.lombok.business.settings.Setting;
import com.syveno.lombok.business.types.User;
import com.syveno.publisher.client.backend.api.ServerInterface;
import com.syveno.publisher.client.data.able.SamplePage;
import com.syveno.publisher.client.data.accounting.AccountingTicket;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.CompositionQueue;
import com.syveno.publisher.client.data.composition.PrintRequest;
import com.syveno.publisher.client.data.layout.PrintLayout;
import com.syveno.publisher.client.data.license.LicenseState;
import com.syveno.publisher.client.data.license.ProductLicenseInformation;
import com.syveno.publisher.client.data.server.PublisherContext;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.specification.JobSpecification;
import com.syveno.publisher.client.data.specification.PrintSpecification;
import com.syveno.publisher.client.logic.api.AutoBehaviorManager;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.FeatureListManager;
import com.syveno.publisher.client.logic.api.LicenseManager;
import com.syveno.publisher.client.logic.api.LoginManager;
import com.syveno.publisher.client.logic.api.PrintManager;
import com.syveno.publisher.client.logic.api.print.PrintLicenseException;
import com.syveno.publisher.client.logic.api.print.PrintRequestException;
import com.syveno.publisher.client.logic.api.print.PrintRequestMonitor;
import com.syveno.publisher.client.logic.api.print.PrintRequestMonitorCollection;
import com.syveno.publisher.client.logic.api.print.QueueListChangedException;
import com.syveno.publisher.client.logic.backend.BackendManager;
import com.syveno.util.Log;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

/**
 * The implementation of the interface that exposes the functionality of creating and submiting print
 * requests.
 * 
 * The client application may call this interface to check the status of print requests previously
 * submitted.
 */
class PublisherPrintManager implements PrintManager {

    /* package */ PublisherPrintManager(BackendManager backendManager, ContextManager contextManager) {
        // The sub-managers are fetched once here, so a manager the context hands out later is not
        // seen by this instance.
        this.contextManager = contextManager;
        this.backendManager = backendManager;
        this.loginManager = contextManager.getLoginManager();
        this.featureListManager = contextManager.getFeatureListManager();
        this.licenseManager = contextManager.getLicenseManager();
        this.ableManager = contextManager.getAutoBehaviorManager();
        activeList = new ActivePrintRequestMonitors();
        archivedList = new ArchivedPrintRequestMonitors();
    }

    /**
     * All checks are evaluated before anything is thrown. When several fail, the first reported
     * is, in order: too many documents, queue error, not printable, not available.
     */
    @Override
    public PrintRequest createPrintRequest(ComposedJob composedJob) throws PrintRequestException {
      /*
         * Checks: 1. the number of documents in the job is less than the maximum configured for
         * publisher 2. the queue is not in error state 3. the documents are assigned to the
         * selected queue 4. the documents are readable
         */
      PublisherContext publisherContext = contextManager.getPublisherContext();
      boolean isDocCountOk = true;
      int documentCount = composedJob.getDocNumber();
      // The limit comes from a system property with a default of 200. A job with exactly the
      // maximum passes. A non-numeric value makes parseInt throw NumberFormatException.
      String maxDocCountProperty = System.getProperty("oce.proxima.client.job.document.count.max",
          "200");
      int maxDocumentCount = Integer.parseInt(maxDocCountProperty);
      if (documentCount > maxDocumentCount) {
        isDocCountOk = false;
      }

      boolean canPrintOnAllQueues = true;
      ServerConfiguration serverConfiguration = publisherContext.getServerConfiguration();
      String queueName = composedJob.getDefaultQueueName();
      // Only the job's default queue is inspected, and only the server-error status blocks
      // printing.
      SubmissionQueue submissionQueue = serverConfiguration.getSubmissionQueue(queueName);
      DeviceStatus status = submissionQueue.getStatus();
      String queueStatus = status.getStatus("QUEUE_STATUS");
      if (queueStatus.equals("ID_Status_ServerError")) {
        canPrintOnAllQueues = false;
      }
      boolean printable = true;
      boolean available = true;
      List<String> missingDocs = new LinkedList<String>();
      CompositionQueue compositionQueue = composedJob.getCompositionQueue();
      List<ComposedDocument> documentList = compositionQueue.documentList();
      Iterator<ComposedDocument> docIterator = documentList.iterator();
      // The loop stops after the first non-printable document, so missingDocs lists unreadable
      // files only up to that document.
      while (docIterator.hasNext() && printable) {
        ComposedDocument document = docIterator.next();
        PrintSpecification printSpecification = document.getPrintSpecification();
        // A document without a print specification gets an empty queue name, so it never matches a
        // named queue.
        String documentQueueName = printSpecification == null ? "" : printSpecification.getSubmissionQueue().getName();
        ComposedDocument.DocumentStatus documentStatus = document.getDocumentStatus();
        printable = documentStatus == ComposedDocument.DocumentStatus.Assigned && documentQueueName.equals(queueName);
        FileSource fs = new FileSource(new File(document.getPath()) );
        boolean fileAvailable = fs.canRead();
        if (! fileAvailable) {
          missingDocs.add(document.getPath());
        }
        available = available && fileAvailable;
      }
      if (!isDocCountOk) {
        throw PrintRequestException.tooManyDocumentsInJob();
      }
      if (!canPrintOnAllQueues) {
        throw PrintRequestException.queueIsInErrorState();
      }
      if (!printable) {
        throw PrintRequestException.documentNotPrintable();
      }
      if (!available) {
        throw PrintRequestException.documentNotAvailable(missingDocs);
      }

      User jobOwner = publisherContext.getClientUser();
      JobSpecification jobSpecification = JobSpecification.createSpecification(publisherContext);

      // No accounting settings are sent; only the server's accounting ticket is attached.
      Setting[] accountingSettings = new Setting[0];

      ServerInterface serverInterface = backendManager.getServerInterface();
      AccountingTicket accountingTicket =
              serverInterface.getAccountingConfiguration().getAccountingTicket();

      // This is the print request to be sent to the server
      return PrintRequest.createRequest(composedJob, jobOwner, jobSpecification, accountingSettings,
              accountingTicket );
    }

    /**
     * Submits a print request to the Publisher server. The client may check the status of the
     * submission by means of the returned PrintRequestMonitor object, which is added to the
     * active list.
     *
     * @param printRequest The print request previously created.
     * @return a print monitor enabling the monitoring of the submission process
     * @throws PrintRequestException
     * @throws PrintLicenseException
     * @throws IllegalStateException
     */
    @Override
    public PrintRequestMonitor startSubmission(PrintRequest printRequest)
              throws PrintRequestException, PrintLicenseException, QueueListChangedException,
                     IllegalStateException {

        // The license is checked before login, so an invalid license reports PrintLicenseException
        // even when the user is not logged in.
        checkPrintLicense();

        boolean isLoggedIn = loginManager.isLoggedIn();
        if (! isLoggedIn ) {
            String msg = ERROR_SUBMITTING_JOB_NOT_LOGGED_IN;
            // The message goes only to the log; the thrown exception carries just the numeric
            // code.
            logger.info(msg);
            throw new PrintRequestException(0);
        }
        ServerInterface serverInterface = backendManager.getServerInterface();
        PublisherPrintRequestMonitor monitor;
        boolean resolveAbleSettings = featureListManager.getResolveAbleSettings();
        if (resolveAbleSettings) {
            // Auto-behavior values are resolved on a copy, so the caller's request keeps its auto
            // settings. The monitor receives both requests. If resolution throws, no monitor is
            // created and the active list is unchanged.
            PrintRequest resolvedPrintRequest = PrintRequest.createCopy(printRequest);
            resolveAutoBehaviorSettings(resolvedPrintRequest);
            monitor = PublisherPrintRequestMonitor.startSubmission(printRequest, resolvedPrintRequest, serverInterface);
        } else {
            monitor = PublisherPrintRequestMonitor.startSubmission(printRequest, serverInterface);
        }
        // The monitor is added without a change handler; the next refreshStatuses attaches one.
        activeList.addEntry(monitor);
        logger.info("The submission of the job " + printRequest.getJobName() + " has started...");
        return monitor;
    }

    /**
     * Checks if any print monitor in the active list is submitting its data to the server.
     *
     * @return A boolean value telling if at least one submission is in progress.
     */
    public boolean isSubmitting() {
        return activeList.isSubmitting();
    }

    /**
     * Gets the collection of the active print request monitors
     * 
     * @return The active list
     */
    public PrintRequestMonitorCollection getActivePrintRequestMonitors() {
        return activeList;
    }

    /**
     * Gets the archived print request list
     * 
     * @return The archived list
     */
    public PrintRequestMonitorCollection getArchivedPrintRequestMonitors() {
        return archivedList;
    }

    /**
     * Removes all monitors from the collection
     */
    public void clearArchivedPrintRequestList() {
        archivedList.clear();
    }

    /**
     * Removes a single element from the collection
     */
    public void removeArchivedPrintRequest(PrintRequestMonitor monitor) {
        archivedList.removeEntry(monitor);
        // The removal is also fired on the active list, even when the archive did not contain the
        // monitor, so listeners of either collection are notified.
        activeList.fireMonitorRemoved(monitor);
    }

    /**
     * Refreshes all monitors in the active list
     */
    public void refreshStatuses() {
        // The refresh runs before archiving, so monitors that concluded during this update move to
        // the archive in the same call.
        activeList.refreshPrintRequestMonitors();
        activeList.archiveConcludedPrintRequests(archivedList);
    }

    /**
     * Checks if the Publisher license is valid.
     * @throws PrintLicenseException The license is not valid.
     * @throws IllegalStateException
     */
    private final void checkPrintLicense() throws PrintLicenseException, IllegalStateException {
        ProductLicenseInformation licenseInformation = 
            licenseManager.getPublisherLicense();
        LicenseState licenseState = licenseInformation.getLicenseState();
        boolean isLicenseValid = licenseState.isValid(); 
        if (! isLicenseValid ) {
            throw new PrintLicenseException(licenseState);
        }
    }

    /**
     * Replaces the auto behavior print settings with the actually computed values.
     * 
     * @param printRequest The print request to process
     * @throws PrintRequestException If the print request cannot be processed
     */
    private final void resolveAutoBehaviorSettings(PrintRequest printRequest)
        throws PrintRequestException {
        ComposedJob job = printRequest.getJob();
        CompositionQueue compositionQueue = job.getCompositionQueue();
        resolveAutoBehaviorSettings(compositionQueue);
    }

    private final void resolveAutoBehaviorSettings(CompositionQueue compositionQueue)
        throws PrintRequestException {
        List<ComposedDocument> documentList = compositionQueue.documentList();
        for (ComposedDocument document : documentList) {
            resolveAutoBehaviorSettings(document);
        }
    }

    private final void resolveAutoBehaviorSettings(ComposedDocument document)
        throws PrintRequestException {

        PrintSpecification printSpecification = document.getPrintSpecification();
        // A missing layout or sample page aborts the whole submission. Documents resolved before
        // this one stay modified.
        PrintLayout printLayout = ableManager.getPrintLayout(document);
        if (printLayout == null) {
            throw PrintRequestException.documentNotPrintable();
        }
        // check if printLayout scale factor is in range
        if (printSpecification.getLayoutSpecification().getCustomScaleRange().getMax() < printLayout.imageScaleFactor) {
          printLayout.imageScaleFactor = printSpecification.getLayoutSpecification().getCustomScaleRange().getMax();
        }
        if (printSpecification.getLayoutSpecification().getCustomScaleRange().getMin() > printLayout.imageScaleFactor) {
          printLayout.imageScaleFactor = printSpecification.getLayoutSpecification().getCustomScaleRange().getMin();
        }
        printSpecification.getAbleData().setPrintLayout(printLayout);

        SamplePage samplePage = ableManager.computeSamplePage(document);
        if (samplePage == null) {
            throw PrintRequestException.documentNotPrintable();
        }
        printSpecification.getAbleData().setSamplePage(samplePage);
    }

    private final static String ERROR_SUBMITTING_JOB_NOT_LOGGED_IN =
        "Failed to start the job submission - not logged in.";

    private final BackendManager backendManager; // The access to the backend provider module
    private final LoginManager loginManager; // The access to the login module
    private final ContextManager contextManager; // The access to the context module
    private FeatureListManager featureListManager;
    private LicenseManager licenseManager;
    private AutoBehaviorManager ableManager;

    /** The active (queued, submitting) printRequest monitor collection */
    private ActivePrintRequestMonitors activeList;

    /** The completed printRequest monitor collection */
    private ArchivedPrintRequestMonitors archivedList;

    /** the className log */
    private final static Logger logger = Log.Trace;

}
