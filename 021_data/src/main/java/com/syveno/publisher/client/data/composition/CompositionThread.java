/*
 * Runs one worker thread per printer that takes composition tickets in arrival order and places
 * each ticket's document into that ticket's CompositionQueue. addTicket adds the page count to the
 * queue's pending total and appends the ticket. It then starts the thread on the first call, or
 * wakes it on later calls. The run loop reads the head ticket, handles it and only afterwards
 * removes it, so a ticket stays in the list while it is being processed. The public crop methods
 * bypass the list and use the same PdfFileHandler to replace a document in place within a given
 * queue.
 */
package com.syveno.publisher.client.data.composition;

import com.syveno.publisher.client.data.settings.PdfParameters;
import com.syveno.util.Log;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CompositionThread extends Thread {

    private final static Logger      LOGGER          = Log.Trace;

    /**
     * Tickets waiting to be handled, plus the one currently in progress at index 0; every read and
     * write synchronizes on the list itself.
     */
    private final List<CompositionTicket>    internalQueue   = new ArrayList<CompositionTicket>();
    /**
     * Monitor used only for wait/notify between addTicket and run; it does not guard the list.
     */
    private final Object             internalQueueLock   = new Object();
    /**
     * Shared by the worker loop and the public crop methods; isSplitting and stopPdfHandler read
     * and set its state.
     */
    private final PdfFileHandler     pdfFileHandler;

    public static final String      PDF_EXTENSION           = ".pdf";
    private static final String     PNG_EXTENSION           = ".png";

    public CompositionThread(String printerName) {
        this.pdfFileHandler = new PdfFileHandler();
        setName("Composition Thread " + printerName);
    }

    /**
     * Pages counted here go to the queue's pending total: 1 for a non-PDF or a PDF forced to one
     * file, 1 for a protected PDF, otherwise the PDF's page count. For example, an unprotected
     * 12-page PDF adds 12, and the same file with the force flag adds 1.
     */
    public void addTicket(CompositionTicket compositionTicket) {
        int numberOfPages = 1;
        if (isPdf(compositionTicket.getDocument()) && !compositionTicket.isForceMultipagePdfToOneFile()) {
            numberOfPages = (pdfFileHandler.isProtected(compositionTicket.getDocument())) ? 1 : PdfFileHandler.getNumberOfPages(compositionTicket.getDocument());
        }

        // Checked after page counting but before updatePendingPages, so a document marked for
        // deletion is dropped without changing the pending total.
        if(compositionTicket.getDocument().isMarkedForDeletion()) {
            LOGGER.log(Level.FINE, "addTicket exited markedForDeletion for " + compositionTicket.getDocument().getName());
            return;
        }

        LOGGER.log(Level.FINE, "addTicket for " + compositionTicket.getDocument().getName());

        // Pending is raised before the ticket becomes visible to the worker, so the queue already
        // expects these pages before any of them are loaded.
        updatePendingPages(compositionTicket, numberOfPages);
        addToInternalQueue(compositionTicket);
        LOGGER.log(Level.FINE, "adding ticket!");

        // A Thread can be started only once, so only the first ticket starts it; later tickets
        // wake the waiting loop. notify must be called while holding internalQueueLock.
        if (!isAlive()) {
            start();
        } else {
            synchronized (internalQueueLock) {
                internalQueueLock.notify();
            }
        }
    }

    @Override
    public void run() {
        // The loop has no exit; the thread keeps polling and waiting after every ticket.
        while (true) { //NOSONAR
            // Reads the head without removing it; removal happens only after handling.
            CompositionTicket ticket = getCompositionTicket();

            if (ticket == null) {
                synchronized (internalQueueLock) {
                    try {
                        // Re-checking while holding the lock prevents a missed wake-up: addTicket
                        // adds the ticket before it takes this lock to notify, so a ticket added
                        // now is either seen here or its notify arrives after wait releases the
                        // lock.
                        if (getCompositionTicket() == null) {
                            internalQueueLock.wait();
                        }
                    } catch (InterruptedException e) {
                        LOGGER.log(Level.FINE, "CompositionThread::Wake up " + getName()); //NOSONAR
                    }
                }
                continue;
            }

            // A RuntimeException from one document is logged and the ticket is still removed
            // below, so the thread moves on to the next ticket.
            try {
                handleTicket(ticket);
            } catch (RuntimeException e) {
                LOGGER.log(Level.WARNING, "CompositionThread::handleTicket failed " + getName(), e);
            }
            // CompositionTicket does not override equals, so this removes this exact instance; if
            // removePendingFiles has already cleared the list, nothing is removed.
            removeTicketFromQueue(ticket);
        }
    }

    private void handleTicket(CompositionTicket ticket) {
        LOGGER.log(Level.FINE, "CompositionThread::handleTicket " + ticket.getDocument().getName());
        // With an invalid template, the document gets an incompatible-media status and is added
        // whole, with no splitting or conversion.
        if(ticket.isTemplateInvalid()) {
            CompositionQueue compositionQueue = ticket.getCompositionQueue();
            ticket.getDocument().setStatus(ComposedDocument.DocumentStatus.MediaTypeNotCompatibleWithAnyDelivery);
            compositionQueue.addNotSplittableDocument(ticket.getDocument());
        } else {
            if (isPdf(ticket.getDocument())) {
                handlePdfDocument(ticket);
            } else {
                ComposedDocument docToAdd = ticket.getDocument();
                // A PNG is replaced by its PDF conversion when conversion returns a document;
                // otherwise the PNG itself is added.
                if (isPNG(docToAdd)) {
                    ComposedDocument pdfDoc = getPdfDocFromPngDoc(docToAdd);
                    if (pdfDoc != null) {
                        docToAdd = pdfDoc;
                    }
                }
                CompositionQueue compositionQueue = ticket.getCompositionQueue();
                compositionQueue.addNotSplittableDocument(docToAdd);
            }
        }
    }

    /**
     * Converts the PNG through the handler. On success, it moves the first change listener to the
     * new document and records the PNG's UUID string as the new document's parent. A null result
     * is returned unchanged.
     */
    private ComposedDocument getPdfDocFromPngDoc(ComposedDocument docToAdd) {
        ComposedDocument result = pdfFileHandler.convertPNGToPDF(docToAdd);

        if (result != null) {
            moveOldListener(docToAdd, result);
            UUID oldDocumentUUID = docToAdd.getDocumentUUID();
            if(oldDocumentUUID != null) {
                String oldDocumentUuidAsString = String.valueOf(oldDocumentUUID);
                result.setParentFileUUID(oldDocumentUuidAsString);
            }
        }
        return result;
    }

    private void handlePdfDocument(CompositionTicket ticket) {

        if (!ticket.isForceMultipagePdfToOneFile()) {
            // The force flag passed here is always false, because this branch runs only when the
            // flag is off.
            pdfFileHandler.splitAndLoad(ticket.getDocument(), ticket.getCompositionQueue(), ticket.getMaxPrintableWidth(), ticket.isForceMultipagePdfToOneFile(), ticket.isIPF());
        } else {
            //if Default PrintArea is set to CropBox we need to crop the PDF
            int defaultPrintArea = ticket.getDocument().getPrintIntent().getPrintProfile().getEmulationsProfile().getPDFParameterProfile().getDefaultPrintArea();
            // Compares the stored integer with the enum's ordinal, so this depends on the
            // declaration order of PdfParameters.PageSize.
            if (defaultPrintArea == PdfParameters.PageSize.CropBox.ordinal()) {
                pdfFileHandler.autoCropPdfDocument(ticket.getDocument(), ticket.getCompositionQueue());
            } else {
                CompositionQueue compositionQueue = ticket.getCompositionQueue();
                compositionQueue.addNotSplittableDocument(ticket.getDocument());
            }
        }
    }

    private void moveOldListener(ComposedDocument originalDocument, ComposedDocument newDocument) {
        //this is only called for the one page case
        //only the first listener of the original composedDocument
        //is migrated to the new single page composedDocument
        PropertyChangeListener[] changeListeners
                = originalDocument.getChangeSupport().getPropertyChangeListeners();
        // Does nothing when the original document has no listeners; any listeners after the first
        // stay on the original.
        if (changeListeners.length > 0) {
            newDocument.getChangeSupport().addPropertyChangeListener(changeListeners[0]);
            originalDocument.getChangeSupport().removePropertyChangeListener(changeListeners[0]);
        }
    }

    /*
     *  If the queue is empty the CompositionThread is idle
     */
    public boolean isQueueEmpty() {
        // Reads the list without its lock. Because the current ticket stays in the list until it
        // is finished, this returns true only after the last ticket has been handled.
        return internalQueue.isEmpty();
    }

    /**
     * Discards all queued tickets, including the one being handled; that one still runs to the
     * end, and its later removal finds nothing.
     */
    public void removePendingFiles() {
        synchronized(internalQueue) {
            if(!internalQueue.isEmpty()) {
                LOGGER.log(Level.FINE, "CompositionThread::removePendingFiles");
                internalQueue.clear();
            }
        }
    }

    public boolean isSplitting() {
        return pdfFileHandler.isSplitting();
    }

    /**
     * Sets the stop flag only while the handler reports that it is splitting; otherwise the call
     * does nothing.
     */
    public void stopPdfHandler() {
        if (pdfFileHandler.isSplitting()) {
            LOGGER.log(Level.FINE, "CompositionThread::stopPdfHandler");
            pdfFileHandler.setShouldStop(true);
        }
    }

    public ComposedDocument cropDocument(ComposedDocument document, CompositionQueue compositionQueue) {

        // The position is taken before cropping so the cropped document replaces the original in
        // the same slot; the same pattern is used in revertCrop and customCropDocument.
        int documentPosition = compositionQueue.indexOf(document);

        ComposedDocument croppedDocument;

        croppedDocument = pdfFileHandler.autoCropPdfDocument(document);

        compositionQueue.setDocument(documentPosition, croppedDocument);

        return croppedDocument;

    }

    public ComposedDocument revertCrop(ComposedDocument document, CompositionQueue compositionQueue) {
        int documentPosition = compositionQueue.indexOf(document);

        ComposedDocument unCroppedDocument;

        unCroppedDocument = pdfFileHandler.revertCrop(document);

        compositionQueue.setDocument(documentPosition, unCroppedDocument);

        return unCroppedDocument;
    }

    public ComposedDocument customCropDocument(ComposedDocument document, CompositionQueue compositionQueue,
                                               double movedDown, double movedRight, double movedUp, double movedLeft) {

        System.out.println("CompositionThread.customCropDocument");

        System.out.println("movedDown " + movedDown);
        System.out.println("movedRight " + movedRight);
        System.out.println("movedLeft " + movedLeft);
        System.out.println("movedUp " + movedUp);

        int documentPosition = compositionQueue.indexOf(document);

        ComposedDocument croppedDocument;

        croppedDocument = pdfFileHandler.customCropPdfDocument(document, movedDown, movedRight, movedUp, movedLeft);

        compositionQueue.setDocument(documentPosition, croppedDocument);

        return croppedDocument;

    }

    private static boolean isPdf(ComposedDocument document) {
        // Matches the source name's extension case-insensitively; for example, "Report.PDF" counts
        // as a PDF.
        return document.getDocumentSource().getName().toLowerCase().endsWith(CompositionThread.PDF_EXTENSION);
    }

    private static boolean isPNG(ComposedDocument document) {
        return document.getDocumentSource().getName().toLowerCase().endsWith(CompositionThread.PNG_EXTENSION);
    }

    private void updatePendingPages(CompositionTicket compositionTicket, int numberOfPages) {
        compositionTicket.getCompositionQueue().addToPending(numberOfPages);
    }

    /**
     * Returns the head ticket without removing it, or null when the list is empty.
     */
    private CompositionTicket getCompositionTicket() {
        synchronized (internalQueue) {
            if (internalQueue.size() == 0) {
                return null;
            } else {
                return internalQueue.get(0);
            }
        }
    }

    private void addToInternalQueue(CompositionTicket compositionTicket) {
        synchronized (internalQueue) {
            LOGGER.log(Level.FINE, "CompositionThread::addToInternalQueue " + compositionTicket.getDocument().getName());
            internalQueue.add(compositionTicket);
        }
    }

    private void removeTicketFromQueue(CompositionTicket compositionTicket) {
        synchronized (internalQueue) {
            LOGGER.log(Level.FINE, "CompositionThread::removeTicketFromQueue " + compositionTicket.getDocument().getName());
            internalQueue.remove(compositionTicket);
        }
    }

}
