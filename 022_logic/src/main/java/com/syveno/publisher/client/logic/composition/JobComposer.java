package com.syveno.publisher.client.logic.composition;

import com.syveno.lombok.access.DataSource;
import com.syveno.lombok.access.FileSource;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.CompositionQueue;
import com.syveno.publisher.client.data.composition.CompositionTicket;
import com.syveno.publisher.client.data.composition.DocumentAttributes;
import com.syveno.publisher.client.data.composition.DocumentSource;
import com.syveno.publisher.client.data.composition.PdfFileHandler;
import com.syveno.publisher.client.data.composition.PrintIntent;
import com.syveno.publisher.client.data.composition.QueueAssignation;
import com.syveno.publisher.client.data.composition.SpecifiedQueueAssignation;
import com.syveno.publisher.client.data.preferences.UserQueuePreferences;
import com.syveno.publisher.client.data.server.UserSplitRules;
import com.syveno.publisher.client.data.setting.definition.RenderingMode;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;
import com.syveno.publisher.client.data.specification.RenderingSpecification;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.JobCompositionManager;
import com.syveno.publisher.client.logic.api.print.PrintRequestException;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.util.Log;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class holds static methods for composing documents into jobs.
 */
public class JobComposer {

    private static final Logger LOGGER = Log.Trace;

    /**
     * This method creates a new document object.
     *
     * @param file the file to add
     * @param queueAssignation the assigned print queue
     * @param printProfile the associated settings
     * @param templateName the name of the associated template
     * @return a new document
     */
    private static final ComposedDocument createDocument(final File file, QueueAssignation queueAssignation, PrintProfile printProfile, String templateName) {
        DataSource dataSource = new FileSource(file);
        DocumentSource documentSource = new DocumentSource(dataSource);
        return createDocument(documentSource, queueAssignation, printProfile, templateName);
    }

    /**
     * This method creates a new document object.
     *
     * @param documentSource the source given as an input
     * @param queueAssignation the assigned print queue
     * @param printProfile the associated settings
     * @param templateName the name of the associated template
     * @return a new document
     */
    public static final ComposedDocument createDocument(final DocumentSource documentSource, QueueAssignation queueAssignation, PrintProfile printProfile, String templateName) {
        // Attributes start out unknown; nothing about the source is read here.
        DocumentAttributes documentAttributes = DocumentAttributes.unknownAttributes(documentSource);
        return createDocument(documentAttributes, queueAssignation, printProfile, templateName);
    }

    /**
     * This method creates a new document object for a HotFolder request.
     *
     * @param hotFolderName the HotFolder
     * @param documentSource the source given as an input
     * @param queueAssignation the assigned print queue
     * @param printProfile the associated settings
     * @param templateName the name of the associated template
     * @return a new document
     */
    private static final ComposedDocument createHotFolderDocument(final String hotFolderName, final DocumentSource documentSource, QueueAssignation queueAssignation, PrintProfile printProfile, String templateName) {
        DocumentAttributes documentAttributes = DocumentAttributes.unknownAttributes(documentSource);
        ComposedDocument document = createDocument(documentAttributes, queueAssignation, printProfile, templateName);
        // The HotFolder mark is set after creation, so the document is built exactly like an
        // ordinary one first.
        document.markAsHotFolderDocument(hotFolderName);
        return document;
    }

    /**
     * This method creates a new document object.
     *
     * @param documentAttributes the document attributes
     * @param queueAssignation the assigned print queue
     * @param printProfile the associated settings
     * @param templateName the name of the associated template
     * @return a new document
     */
    private static final ComposedDocument createDocument(final DocumentAttributes documentAttributes, QueueAssignation queueAssignation, PrintProfile printProfile, String templateName) {
        // The print intent combines the queue assignation with the profile, and the profile is the
        // one given by the caller.
        final PrintIntent printIntent = PrintIntent.createIntent(queueAssignation, printProfile);
        return ComposedDocument.createDocument(documentAttributes, printIntent, templateName);
    }

    /**
     * This method adds a document to the job.
     *
     * @param file the file to add
     * @param queueAssignation the assigned print queue
     * @param printProfile the associated settings
     * @param job the job where to add the document
     * @return the new document
     */
    public static ComposedDocument addDocument(File file, QueueAssignation queueAssignation, PrintProfile printProfile, ComposedJob job) {
        // The template name comes from the job's temporary template, so the job must already have
        // one.
        ComposedDocument document = createDocument(file, queueAssignation, printProfile, job.getTemporaryTemplate().getName());
        addDocument(document, queueAssignation, job);
        return document;
    }

    /**
     * This method adds a document to the job.
     *
     * @param documentSource the source given as an input
     * @param queueAssignation the assigned print queue
     * @param template the associated template
     * @param job the job where to add the document
     * @return the new document
     */
    public static ComposedDocument addDocument(DocumentSource documentSource, QueueAssignation queueAssignation, Template template, ComposedJob job) throws PrintRequestException {
        // Each document gets a clone of the template's print profile, not the template's own
        // instance.
        PrintProfile printProfile = template.getPrintProfile().clone();
        ComposedDocument document = createDocument(documentSource, queueAssignation, printProfile, template.getName());
        addComposedDocumentToJob(document, job, queueAssignation);
        return document;
    }

    /**
     * This method adds a HotFolder document to the job.
     *
     * @param HotFolderName the HotFolder
     * @param documentSource the source given as an input
     * @param queueAssignation the assigned print queue
     * @param template the associated template
     * @param job the job where to add the document
     * @return the new document
     */
    public static ComposedDocument addHotFolderDocument(final String HotFolderName, DocumentSource documentSource, QueueAssignation queueAssignation, Template template, ComposedJob job) throws PrintRequestException {
        // The template's print profile is cloned here, the same as for ordinary documents.
        PrintProfile printProfile = template.getPrintProfile().clone();
        ComposedDocument document = createHotFolderDocument(HotFolderName, documentSource, queueAssignation, printProfile, template.getName());
        addComposedDocumentToJob(document, job, queueAssignation);
        return document;
    }

    /**
     * This method adds a document (drag and dropped) to the job.
     *
     * @param documentSource - source given as an input
     * @param fileWrapper {@link DragAndDropFileWrapper}
     * @param queueAssignation - assigned print queue
     * @param template - associated template
     * @param composedJob job for composition
     * @return composed document
     * @throws PrintRequestException
     */
    public static ComposedDocument addDocument(DocumentSource documentSource, DragAndDropFileWrapper fileWrapper, QueueAssignation queueAssignation,
            Template template, ComposedJob composedJob) throws PrintRequestException {
        // The profile is cloned first, and the drag-and-drop flags are set before the limit check
        // and the queue add.
        PrintProfile printProfile = template.getPrintProfile().clone();
        ComposedDocument document = createDocument(documentSource, queueAssignation, printProfile, template.getName());
        // Only the cropped flag comes from the wrapper; the second argument is always null here.
        document.setCroppedDocument(fileWrapper.isCropped(), null);
        document.setPartOfMultipagePdf(fileWrapper.isSpplitted());
        addComposedDocumentToJob(document, composedJob, queueAssignation);
        return document;
    }

    /**
     * This method adds a document to the job
     *
     * @param document the composed document
     * @param job the composed job
     * @param queueAssignation the queue where to add the document
     * @throws PrintRequestException if the job would then hold more than 1000 documents
     */
    public static void addComposedDocumentToJob(ComposedDocument document, ComposedJob job, QueueAssignation queueAssignation) throws PrintRequestException {

        // When multipage PDFs are forced into one file, a PDF counts as one entry toward the
        // limit. Otherwise each of its pages counts.
        boolean forceMultipagePdfToOneFile = PublisherContextManager.getUserPreferences().getMultipagePdfPreferences().isMultipagePdfForcedToOneFile();
        int nbOfPages = 1;
        if (!forceMultipagePdfToOneFile) {
            // Non-PDF documents always count as one.
            if (PdfFileHandler.isPdf(document)) {
                nbOfPages = PdfFileHandler.getNumberOfPages(document);
            }
        }
        // documents marked for deletion are not added
        if (document.isMarkedForDeletion()) {
            return;
        }

        // The larger of the pending count and the document count stands for what the job already
        // holds. For example, 990 documents with 5 pending gives 990, and a 12-page PDF then makes
        // 1002, which is over 1000 and throws.
        int pagesInJob = job.getPendingNumber() > job.getDocNumber() ? job.getPendingNumber() : job.getDocNumber();
        // A page count of exactly Integer.MAX_VALUE skips the limit check. Any other count is
        // added to the job's size and compared against the 1000 limit.
        if (nbOfPages != Integer.MAX_VALUE && pagesInJob + nbOfPages > ComposedJob.MAX_DOCUMENTS) {
            throw PrintRequestException.tooManyDocumentsInJob();
        }
        // Only this path enforces the 1000 limit and the deletion skip. The File and
        // DocumentAttributes overloads of addDocument go straight to queue assignation.
        addDocument(document, queueAssignation, job);

    }

    /**
     * This method adds a document to the job.
     *
     * @param documentAttributes the document attributes
     * @param queueAssignation the assigned print queue
     * @param printProfile the associated settings
     * @param job the job where to add the document
     * @return the new document
     */
    public static ComposedDocument addDocument(DocumentAttributes documentAttributes, QueueAssignation queueAssignation, PrintProfile printProfile, ComposedJob job) {
        ComposedDocument document = createDocument(documentAttributes, queueAssignation, printProfile, job.getTemporaryTemplate().getName());
        addDocument(document, queueAssignation, job);
        return document;
    }

    /**
     * This method adds a multiple documents to the (current) job.
     *
     * @param documents list of input files
     * @param printerName printer name
     * @param template the input template
     */
    public static void addMultipleDocumentsToCurrentJob(DocumentSource documents[], String printerName, Template template) throws PrintRequestException {

        JobCompositionManager jobCompositionManager = PublisherContextManager.getInstance(printerName).getJobCompositionManager();
        final UserSplitRules splitRules = PublisherContextManager.getInstance(printerName).getUserSplitRules();
        final String queueName = splitRules.getDefaultQueue().getName();
        boolean colorPrintingPreferred = isColorPrintingPreferred(queueName, printerName);
        // The default queue from the split rules is always used, whatever the documents are.
        SpecifiedQueueAssignation assignationQueue = new SpecifiedQueueAssignation(queueName, colorPrintingPreferred, printerName);
        // The current job is re-read for every document instead of being held in a local variable.
        if (jobCompositionManager.getComposedJob() == null) {
            jobCompositionManager.getPublisherJobComposition().newJob();
        }
        for (DocumentSource source : documents) {
            addDocument(source, assignationQueue, template, jobCompositionManager.getComposedJob());
        }
    }

    /**
     * This method adds a document to the (current) job.
     *
     * @param source input file
     * @param printerName printer name
     * @param template the input template
     * @return the new document
     */
    public static ComposedDocument addDocumentToCurrentJob(DocumentSource source, String printerName, Template template) throws PrintRequestException {
        LOGGER.log(Level.INFO, "JobComposer::addDocumentToCurrentJob " + source.getName());
        JobCompositionManager jobCompositionManager = PublisherContextManager.getInstance(printerName).getJobCompositionManager();
        final UserSplitRules splitRules = PublisherContextManager.getInstance(printerName).getUserSplitRules();
        final String queueName = splitRules.getDefaultQueue().getName();
        boolean colorPrintingPreferred = isColorPrintingPreferred(queueName, printerName);
        SpecifiedQueueAssignation assignationQueue = new SpecifiedQueueAssignation(queueName, colorPrintingPreferred, printerName);
        if (jobCompositionManager.getComposedJob() == null) {
            jobCompositionManager.getPublisherJobComposition().newJob();
        }
        return addDocument(source, assignationQueue, template, jobCompositionManager.getComposedJob());

    }

    /**
     * This method adds a multiple documents to the (current) job.
     *
     * @param job Composed job
     * @param documents list of input files
     * @param printerName printer name
     * @param template the input template
     */
    public static void addMultipleDocumentsToJob(ComposedJob job, DocumentSource documents[], String printerName, Template template) throws PrintRequestException {
        JobCompositionManager jobCompositionManager = PublisherContextManager.getInstance(printerName).getJobCompositionManager();
        final UserSplitRules splitRules = PublisherContextManager.getInstance(printerName).getUserSplitRules();
        final String queueName = splitRules.getDefaultQueue().getName();
        boolean colorPrintingPreferred = isColorPrintingPreferred(queueName, printerName);
        SpecifiedQueueAssignation assignationQueue = new SpecifiedQueueAssignation(queueName, colorPrintingPreferred, printerName);
        // This makes sure a current job exists, but the documents below go into the job passed in,
        // not the current one.
        if (jobCompositionManager.getComposedJob() == null) {
            jobCompositionManager.getPublisherJobComposition().newJob();
        }
        for (DocumentSource source : documents) {
            addDocument(source, assignationQueue, template, job);
        }
    }

    /**
     * This method adds multiple HotFolder documents to the (current) job.
     *
     * @param HotFolderName the HotFolder
     * @param job Composed job
     * @param documents list of input files
     * @param printerName printer name
     * @param template the input template
     */
    public static void addMultipleHotFolderDocumentsToJob(final String HotFolderName, ComposedJob job, DocumentSource documents[], String printerName, Template template)
            throws PrintRequestException {
        JobCompositionManager jobCompositionManager = PublisherContextManager.getInstance(printerName).getJobCompositionManager();
        final UserSplitRules splitRules = PublisherContextManager.getInstance(printerName).getUserSplitRules();
        final String queueName = splitRules.getDefaultQueue().getName();
        boolean colorPrintingPreferred = isColorPrintingPreferred(queueName, printerName);
        SpecifiedQueueAssignation assignationQueue = new SpecifiedQueueAssignation(queueName, colorPrintingPreferred, printerName);
        // As in addMultipleDocumentsToJob, the documents go into the given job, not the current
        // one.
        if (jobCompositionManager.getComposedJob() == null) {
            jobCompositionManager.getPublisherJobComposition().newJob();
        }
        for (DocumentSource source : documents) {
            addHotFolderDocument(HotFolderName, source, assignationQueue, template, job);
        }
    }
    
    /**
     * This method adds multiple documents (drag and dropped) to the (current)
     * job.
     *
     * @param documents - list of input files
     * @param dndFiles - list of dragged/dropped DocumentSources
     * @param printerName - printer name
     * @param template - input template
     * @throws PrintRequestException
     */
    public static void addMultipleDocumetsToCurrentJob(DocumentSource documents[], LinkedHashMap<String, DragAndDropFileWrapper> dndFiles, String printerName, Template template)
            throws PrintRequestException {
        JobCompositionManager jobCompositionManager = PublisherContextManager.getInstance(printerName).getJobCompositionManager();
        final UserSplitRules splitRules = PublisherContextManager.getInstance(printerName).getUserSplitRules();
        final String queueName = splitRules.getDefaultQueue().getName();
        boolean colorPrintingPreferred = isColorPrintingPreferred(queueName, printerName);
        SpecifiedQueueAssignation assignationQueue = new SpecifiedQueueAssignation(queueName, colorPrintingPreferred, printerName);
        if (jobCompositionManager.getComposedJob() == null) {
                jobCompositionManager.getPublisherJobComposition().newJob();
        }
        for (DocumentSource source : documents) {
        	// Removing the wrapper means each drag-and-drop entry is used at most once. A second
        	// source with the same canonical path gets no wrapper and is added as a plain
        	// document. The caller's map is changed, and only entries with no matching source
        	// remain afterwards.
        	DragAndDropFileWrapper fileWrapper = dndFiles.remove(source.getCanonicalPath());
        	if (fileWrapper != null) {
        		// Documents go into whatever job is current when each one is added, so a job
        		// created just above receives them.
        		addDocument(source, fileWrapper, assignationQueue, template, jobCompositionManager.getComposedJob());
        	} else {
                addDocument(source, assignationQueue, template, jobCompositionManager.getComposedJob());
            }
        }
    }


    /**
     * Sets the inbox name of the job to a default value when it is null or
     * empty.
     *
     * @param cj the ComposedJob
     * @return the given job
     */
    public static ComposedJob normalizeDocBox(ComposedJob cj) {
        // the default is "Copy Jobs" on TC4 platforms, the logged-in user's name otherwise
        String defInboxName;
        // TC4 platforms use a fixed default inbox. Other platforms use the logged-in user's name,
        // which needs a user to be logged in.
        if (PublisherContextManager.getInstance(cj.getPrinterName()).getFeatureListManager().isTc4Platorm()) {
            defInboxName = "Copy Jobs";
        } else {
            defInboxName = PublisherContextManager.getInstance(cj.getPrinterName()).getLoginManager().getUser().getName();
        }

        // The null check must come before equals(""), or a null inbox name would throw
        // NullPointerException. A name made only of spaces is kept as it is.
        if (cj.getInboxName() == null) {
            cj.setInboxName(defInboxName);
        }
        if (cj.getInboxName().equals("")) {
            cj.setInboxName(defInboxName);
        }
        return cj;
    }

    /**
     * This method adds a document to a queue.
     *
     * @param document the document to add
     * @param queueAssignation the assigned print queue
     * @param job the job where to add the document
     */
    private static final void addDocument(ComposedDocument document, QueueAssignation queueAssignation, ComposedJob job) {
        final int assignationMode = queueAssignation.getAssignationMode();

        // Only mode 0 puts a document into the composition. Modes 1 and 2 return without adding
        // anything, and any other mode throws IllegalArgumentException.
        switch (assignationMode) {
            case QueueAssignation.SPECIFIED_QUEUE_ASSIGNATION: {
                // queue explicitly specified
                final SpecifiedQueueAssignation specifiedQueue = (SpecifiedQueueAssignation)queueAssignation;
                final String queueName = specifiedQueue.getQueueName();
                addDocument(document, queueName, job);
                break;
            }
            case QueueAssignation.AUTOMATIC_QUEUE_ASSIGNATION_FOR_COLOR_PRINTING:
                break;
            case QueueAssignation.AUTOMATIC_QUEUE_ASSIGNATION_FOR_MONOCHROME_PRINTING:
                break;
            default: {
                final String msg = "Bad QueueAssignation parameter: " + queueAssignation;
                throw new IllegalArgumentException(msg);
            }
        }
    }

    /**
     * This method adds a document to a queue.
     *
     * @param document the document to add
     * @param queueName the name of the queue
     * @param job the job where to add the document
     */
    private static final void addDocument(ComposedDocument document, String queueName, ComposedJob job) {
        // The queue is taken from the job, not looked up by name. The queue name only appears in
        // the error message when the job has no queue.
        final CompositionQueue compositionQueue = job.getCompositionQueue();
        if (compositionQueue != null) {
            ContextManager contextManager = PublisherContextManager.getInstance(job.getPrinterName());
            // The multipage preference is read again here and stored in the ticket. It is not
            // passed down from addComposedDocumentToJob.
            boolean forceMultipagePdfToOneFile = PublisherContextManager.getUserPreferences().getMultipagePdfPreferences().isMultipagePdfForcedToOneFile();
        	double maxPrintableWidth = contextManager.getServerConfiguration().getDefaultSubmissionQueue().getHardwareConstraints().getMaxPrintableWidthInInches();
            boolean isIPF = contextManager.isConnectedToIPFPrinter(); 
            boolean isTemplateInvalid = contextManager.getTemplateManager().isTempTemplateSettingInvalid(document.getPrintIntent().getPrintProfile());
            final CompositionTicket compositionTicket = new CompositionTicket(document, compositionQueue, maxPrintableWidth, forceMultipagePdfToOneFile, isIPF, isTemplateInvalid);

	       	// A document carrying a composition UID gets its ticket in that composition. A
	       	// document without one goes to the publisher's current composition.
	       	if (document.getJobCompositionUID() != null) {
	       		contextManager.getJobCompositionManager().getJobComposition(document.getJobCompositionUID()).addTicket(compositionTicket);
	       	} else {
	       		contextManager.getJobCompositionManager().getPublisherJobComposition().addTicket(compositionTicket);
	       	}

        } else {
            final String msg = "Unknown queue name: " + queueName;
            throw new IllegalArgumentException(msg);
        }

    }

    /**
     * Gets whether or not the user prefers color printing.
     *
     * @param queueName the name of the queue
     * @param printerName printer name
     * @return true if the queue preferences ask for neither black and white nor CAD monochrome rendering
     */
    public static boolean isColorPrintingPreferred(String queueName, String printerName) {
        UserQueuePreferences queuePreferences = PublisherContextManager.getInstance(printerName).getUserQueuePreferences(queueName);
        boolean colorPrinting;
        if (queuePreferences != null) {
            RenderingSpecification renderingSpecification = queuePreferences.getRenderingSpecification();
            RenderingMode rendering = renderingSpecification.getRenderingMode();
            RenderingPrintTarget renderingPrintTarget = renderingSpecification.getRenderingPrintTarget();
            // Color is preferred only when the rendering mode is not BlackAndWhite and the print
            // target is not CADMonochrome. If either one is monochrome, the result is false.
            colorPrinting = !rendering.equals(RenderingMode.Value.BlackAndWhite) && !renderingPrintTarget.equals(RenderingPrintTarget.Value.CADMonochrome);
        } else {
            // A queue with no stored preferences is treated as not preferring color.
            colorPrinting = false;
        }
        return colorPrinting;
    }
}
