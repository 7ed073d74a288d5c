/*
 * Turns a file into a CompositionTicket for the composition thread. Both public entry points take
 * the default queue from the printer's user split rules, decide the color preference from that
 * queue's user preferences and reject unreadable files with an IOException. They then build a
 * ComposedDocument from a clone of the template's print profile. The ticket also carries values
 * read at creation time: the default submission queue's maximum printable width, the multipage PDF
 * preference, whether an IPF printer is connected and whether the document's profile is an invalid
 * temporary template setting. Only the hot-folder path marks the document, attaches a listener and
 * enforces the per-job document limit.
 */
package com.syveno.publisher.client.logic.composition;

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
import com.syveno.publisher.client.logic.api.print.PrintRequestException;
import com.syveno.publisher.client.logic.context.PublisherContextManager;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

public class CompositionTicketFactory {
	
	public static CompositionTicket createCompositionTicket(File file, String printerName, Template template,
            CompositionQueue compositionQueue) throws PrintRequestException, IOException {

        final UserSplitRules splitRules = PublisherContextManager.getInstance(printerName).getUserSplitRules();
        // The queue is the default queue of the split rules; the file's content plays no part in
        // choosing it.
        final String queueName = splitRules.getDefaultQueue().getName();

        boolean colorPrintingPreferred = isColorPrintingPreferred(queueName, printerName);
        final SpecifiedQueueAssignation assignationQueue = new SpecifiedQueueAssignation(queueName, colorPrintingPreferred, printerName);
        
        final DocumentSource source = new DocumentSource(file);
		// Readability is checked before any document is built, so an unreadable file yields no
		// ticket, and the IOException carries no message.
		if(!source.canRead()){ 
			throw new IOException();
		}
        return createTicket(source, assignationQueue, compositionQueue, template, printerName);        
    }
	
	/**
	 * Used by Hot Folder Composition.
	 */
	public static CompositionTicket createCompositionTicket(String hotFolderName, File file, String printerName, Template template,
            CompositionQueue compositionQueue, String userName, PropertyChangeListener docListener) 
    		throws PrintRequestException, IOException {

        final UserSplitRules splitRules = PublisherContextManager.getInstance(printerName).getUserSplitRules();
        final String queueName = splitRules.getDefaultQueue().getName();

        boolean colorPrintingPreferred = isColorPrintingPreferred(queueName, printerName);
        final SpecifiedQueueAssignation assignationQueue = new SpecifiedQueueAssignation(queueName, colorPrintingPreferred, printerName);
        
        final DocumentSource source = new DocumentSource(file);
        if(!source.canRead()){ 
			throw new IOException();
		}
        // The queue and color setup match the plain variant; the hot folder name, user name and
        // listener go on to the hot-folder createTicket.
        return createTicket(hotFolderName, source, assignationQueue, compositionQueue, template, printerName, userName, docListener);        
    }

	private static CompositionTicket createTicket(DocumentSource documentSource, QueueAssignation queueAssignation, CompositionQueue compositionQueue, Template template, String printerName) throws PrintRequestException {
        final PrintProfile printProfile = template.getPrintProfile().clone(); // clone profile object
        final ComposedDocument document = createDocument(documentSource, queueAssignation, printProfile, template.getName());
        document.setPrinterName(printerName);

        final ContextManager contextManager = PublisherContextManager.getInstance(printerName);

        // This preference comes from the user preferences, which are not looked up per printer,
        // while the other ticket values come from this printer's context.
        boolean forceMultipagePdfToOneFile = PublisherContextManager.getUserPreferences().getMultipagePdfPreferences().isMultipagePdfForcedToOneFile();
        double maxPrintableWidth = contextManager.getServerConfiguration().getDefaultSubmissionQueue().getHardwareConstraints().getMaxPrintableWidthInInches();
        boolean isIPF = contextManager.isConnectedToIPFPrinter();
        // Checks the cloned profile now held by the document's print intent, not the template's
        // own profile.
        boolean isTemplateInvalid = contextManager.getTemplateManager().isTempTemplateSettingInvalid(document.getPrintIntent().getPrintProfile());

        return new CompositionTicket(document, compositionQueue, maxPrintableWidth, forceMultipagePdfToOneFile, isIPF, isTemplateInvalid);
    }
	
	private static CompositionTicket createTicket(String hotFolderName, DocumentSource documentSource, QueueAssignation queueAssignation, 
			CompositionQueue compositionQueue, Template template, String printerName, String userName, PropertyChangeListener docListener) throws PrintRequestException {
        
		final PrintProfile printProfile = template.getPrintProfile().clone(); // clone profile object
        final ComposedDocument document = createHotFolderDocument(hotFolderName, documentSource, queueAssignation, printProfile, template.getName(), docListener);
        document.setPrinterName(printerName);
      
        boolean forceMultipagePdfToOneFile = PublisherContextManager.getUserPreferences()
        		.getMultipagePdfPreferences().isMultipagePdfForcedToOneFile();
        // A file counts as one document unless it is a PDF and multipage PDFs are not forced into
        // one file, in which case each page counts. A 12-page PDF therefore counts as 12, or as 1
        // when the preference forces one file.
        int nbOfPages = 1;
		if (!forceMultipagePdfToOneFile && PdfFileHandler.isPdf(document)) {
			nbOfPages = PdfFileHandler.getNumberOfPages(document);
		}
		// The limit is checked against the job of userName's composition, which need not own
		// compositionQueue.
		final ComposedJob job = PublisherContextManager.getInstance(printerName).getJobCompositionManager().getJobComposition(userName).getJob();
		// Takes the larger of the pending and composed counts: with 7 pending and 5 composed,
		// pagesInJob is 7.
		int pagesInJob = job.getPendingNumber() > job.getDocNumber() ? job.getPendingNumber() : job.getDocNumber();
		
		// With pagesInJob at 7, a 4-page PDF gives 11, which is rejected if it exceeds
		// ComposedJob.MAX_DOCUMENTS. A page count of Integer.MAX_VALUE skips the check.
		if (nbOfPages != Integer.MAX_VALUE && pagesInJob + nbOfPages > ComposedJob.MAX_DOCUMENTS) {
			throw PrintRequestException.tooManyDocumentsInJob();
		}
		
		final ContextManager contextManager = PublisherContextManager.getInstance(printerName);
		
		double maxPrintableWidth = contextManager.getServerConfiguration().getDefaultSubmissionQueue().getHardwareConstraints().getMaxPrintableWidthInInches();
        boolean isIPF = contextManager.isConnectedToIPFPrinter();
        boolean isTemplateInvalid = contextManager.getTemplateManager().isTempTemplateSettingInvalid(document.getPrintIntent().getPrintProfile());

		return new CompositionTicket(document, compositionQueue, maxPrintableWidth, forceMultipagePdfToOneFile, isIPF, isTemplateInvalid);
	}
 
    private static final ComposedDocument createDocument(DocumentSource documentSource, QueueAssignation queueAssignation, PrintProfile printProfile, String templateName) {
    	DocumentAttributes documentAttributes = DocumentAttributes.unknownAttributes(documentSource);
        return createDocument(documentAttributes, queueAssignation, printProfile, templateName);
    }
   
    private static final ComposedDocument createHotFolderDocument(String hotFolderName, DocumentSource documentSource, QueueAssignation queueAssignation, PrintProfile printProfile, String templateName, 
    		PropertyChangeListener docListener) {
    	DocumentAttributes documentAttributes = DocumentAttributes.unknownAttributes(documentSource);
        ComposedDocument document = createDocument(documentAttributes, queueAssignation, printProfile, templateName);
        
        // The document is marked with the hot folder name before any listener is attached, and a
        // null listener is accepted.
        document.markAsHotFolderDocument(hotFolderName);
        if (docListener != null) {
        	document.addPropertyChangeListener(docListener);
        }
        
        return document;
    }
    
    private static final ComposedDocument createDocument(DocumentAttributes documentAttributes, QueueAssignation queueAssignation, 
            PrintProfile printProfile, String templateName) {
        final PrintIntent printIntent = PrintIntent.createIntent(queueAssignation, printProfile);
        return ComposedDocument.createDocument(documentAttributes, printIntent, templateName);
    }
    
    private static boolean isColorPrintingPreferred(String queueName, String printerName){
        final UserQueuePreferences queuePreferences = PublisherContextManager.getInstance(printerName).getUserQueuePreferences(queueName);
        // With no stored preferences for the queue, color is not preferred.
        boolean colorPrinting = false;
        if(queuePreferences != null) {
            
            // if black and white then colour printing is not preferred
        	RenderingSpecification renderingSpecification = queuePreferences.getRenderingSpecification();
            RenderingMode rendering = renderingSpecification.getRenderingMode();
            RenderingPrintTarget renderingPrintTarget = renderingSpecification.getRenderingPrintTarget();
            // Color is preferred only when the rendering mode is not black and white and the
            // target is not CAD monochrome, so a color mode with a CADMonochrome target still
            // gives false.
            colorPrinting = !rendering.equals(RenderingMode.Value.BlackAndWhite) && !renderingPrintTarget.equals(RenderingPrintTarget.Value.CADMonochrome);
        }
        return colorPrinting;
    }

}
