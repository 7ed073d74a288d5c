/*
 * Tracks which composed documents still need interpretation and feeds them to two interpreter
 * queues. One queue serves documents from the user interface, and the other, which can be
 * suspended, serves hot-folder documents. A listener on the current job's composition queue adds
 * new NotInterpreted documents to pending lists, and flushes documents that are about to be
 * replaced or removed. Each refreshStatuses call first collects finished results and writes them
 * onto every waiting document with the same source, then moves pending documents to queued lists
 * and submits them. While any UI document is pending or queued, the hot-folder queue stays
 * suspended, and it is resumed once both UI lists are empty.
 */
package com.syveno.publisher.client.logic.composition;

import com.syveno.generic.library.api.LibraryProvider;
import com.syveno.generic.library.api.LibraryProviderException;
import com.syveno.lombok.access.DataLayout;
import com.syveno.lombok.access.DataSource;
import com.syveno.lombok.business.interpreter.CannotProcessDocumentException;
import com.syveno.lombok.business.interpreter.DocumentInfo;
import com.syveno.lombok.business.interpreter.ImagingLibrary;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.CompositionQueue;
import com.syveno.publisher.client.data.composition.DocumentAttributes;
import com.syveno.publisher.client.data.composition.DocumentSource;
import com.syveno.publisher.client.data.events.IndexedListEvent;
import com.syveno.publisher.client.data.events.IndexedListListener;
import com.syveno.publisher.client.data.preferences.UserEmulationPreferences;
import com.syveno.publisher.client.data.server.PublisherContext;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.InterpretationManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Manage interpretation requests within the JobComposition.
 * 
 * This class manage the concurrence between interpretation requests from
 * composition and pools the interpretation requests to the interpretation queue
 * by choosing the low priority or high priority queue.
 * 
 *
 */
public class PublisherInterpretationManager implements InterpretationManager {

    /**
     * Printer whose context supplies the emulation preferences and timeout used when the two
     * queues are started.
     */
    private final String printerId;
    
    /**
     * Documents already submitted to the UI interpreter queue and waiting for a result; they leave
     * this list when a result for their source comes back or when they are flushed.
     */
    private List<ComposedDocument> mQueuedInterpretationRequests = new LinkedList<ComposedDocument>();
    /**
     * Hot-folder counterpart of the queued list, whose documents are fed to the background queue.
     */
    private List<ComposedDocument> mQueuedHotFolderInterpretationRequests = new LinkedList<ComposedDocument>();
    /**
     * UI documents collected from job events but not yet submitted; refreshStatuses moves all of
     * them to the queued list. Each of the four lists is locked on itself where it is changed.
     */
    private List<ComposedDocument> mPendingInterpretationRequests = new LinkedList<ComposedDocument>();
    /**
     * Hot-folder documents waiting for the next refreshStatuses; handleNewDocuments adds to this
     * list under the lock of the UI pending list, not this one.
     */
    private List<ComposedDocument> mPendingHotFolderInterpretationRequests = new LinkedList<ComposedDocument>();
    /**
     * Set by the first newJob call, so the two interpreter queues are started only once for the
     * life of this manager.
     */
    private boolean mInterpretationStarted;
    private InterpreterQueue mPublisherInterpreterQueue;
    /**
     * Background queue for hot-folder documents; it is suspended whenever a UI document is added
     * as pending.
     */
    private InterpreterQueue mBackgroundInterpreterQueue;
    private CompositionHandler compositionHandler;

    /**
     * The queues are created here but not started; startInterpretation runs on the first newJob
     * call.
     */
    PublisherInterpretationManager(final String printerId) {
        mPublisherInterpreterQueue = new InterpreterQueue("UI"); //$NON-NLS-1$
        mBackgroundInterpreterQueue = new InterpreterQueue("Hot folder"); //$NON-NLS-1$
        mInterpretationStarted = false;
        compositionHandler = new CompositionHandler();
        this.printerId = printerId;
    }

 
    /**
     * The old job's listener is removed before its documents are dropped, so no further events add
     * them back. The new job's existing documents are queued before the listener is attached, so
     * later insertions arrive through the listener. Either job may be null.
     */
    public void newJob(String queueId, ComposedJob oldJob, ComposedJob newJob){
        if (oldJob != null) {
        	oldJob.getCompositionQueue().removeQueueListener(compositionHandler);
            stopInterpretation(oldJob);
        }
        if (newJob != null) {
            handleNewDocuments(newJob.getComposedDocuments());
            newJob.getCompositionQueue().addQueueListener(compositionHandler);
        }
        
        // Runs on the first call even when newJob is null.
        if (!mInterpretationStarted) {
            mInterpretationStarted = true;
            startInterpretation(queueId);
        }
    }

    /**
     * Request the current interpretation to be cancelled.
     * <p>
     * This is a non-blocking method. When the method returns, there is no clue
     * as to when the interpretation will be effectively cancelled.
     */
    public void cancelCurrentInterpretations() {
        // Only the UI queue is told to discard; hot-folder documents keep interpreting.
        mPublisherInterpreterQueue.discardCurrentDocuments();
    }

    /**
     * Collect the interpretation results and submit the pending requests to
     * the interpreter queues.
     *
     */
    public void refreshStatuses() {
        InterpreterQueue interpreterQueue = mPublisherInterpreterQueue;
        InterpreterQueue backgroundInterpreterQueue = mBackgroundInterpreterQueue;
        // Results are collected before new requests are submitted, so documents finished since the
        // last call leave the queued lists first.
        removeInterpretedDocuments(interpreterQueue);
        removeInterpretedDocuments(backgroundInterpreterQueue);

        List<ComposedDocument> docsForInterpret = new LinkedList<ComposedDocument>();
        
        // The pending list is locked only while it is drained, not while the documents are
        // submitted.
        synchronized (mPendingInterpretationRequests) {
        	docsForInterpret = extractDocsForInterpret(mPendingInterpretationRequests);
        }

        if (!docsForInterpret.isEmpty()) {
            // Results are matched by source against these queued lists in
            // popDocumentsWaitingForInterpretation, so the documents are recorded here before the
            // interpreter queue receives them.
            synchronized (mQueuedInterpretationRequests) {
                mQueuedInterpretationRequests.addAll(docsForInterpret);
            }
            interpreterQueue.addAllDocument(docsForInterpret);
		}
        
        docsForInterpret.clear();
        synchronized (mPendingHotFolderInterpretationRequests) {
        	docsForInterpret = extractDocsForInterpret(mPendingHotFolderInterpretationRequests);
        }

        if (!docsForInterpret.isEmpty()) {
            synchronized (mQueuedHotFolderInterpretationRequests) {
                mQueuedHotFolderInterpretationRequests.addAll(docsForInterpret);
            }
            backgroundInterpreterQueue.addAllDocument(docsForInterpret);
		}
        
		// At this point docsForInterpret holds only the hot-folder batch, so only hot-folder
		// documents are printed.
		if (docsForInterpret.size() > 0) {
			System.out.println("Docs to interpret"); //$NON-NLS-1$
			for (ComposedDocument doc : docsForInterpret) {
				System.out.println(doc.getName());
			}
		}
    }
    
    /**
     * Moves every document out of pendingQueue into a new list in the same order, leaving
     * pendingQueue empty; the caller holds the lock on pendingQueue. An empty pending list yields
     * an empty list.
     */
    private List<ComposedDocument> extractDocsForInterpret(List<ComposedDocument> pendingQueue) {
    	List<ComposedDocument> docsForInterpret = new LinkedList<ComposedDocument>();
        Iterator<ComposedDocument> it = pendingQueue.iterator();
        while (it.hasNext()) {
            ComposedDocument document = it.next();
            DocumentSource source = document.getDocumentSource();
    		
    		if (Log.isDebugMode(this)) {
    			Log.logMessage(this, "Requiring background interpretation of " //$NON-NLS-1$
    					+ source.getName()); 
    		}

			docsForInterpret.add(document);
			it.remove();
        }
        return docsForInterpret;
    }
    
    /**
     * Drains finished results from one interpreter queue and dispatches each by status. The checks
     * run in this order, so a known result counts as done even if another flag is also set.
     * Hanging results take the failure path, and every other handled outcome ends in
     * markAsInterpretationError.
     */
    private void removeInterpretedDocuments(InterpreterQueue interpreterQueue) {
        if (!interpreterQueue.isOutputQueueEmpty()) {
            DocumentAttributes[] interpretationResults = interpreterQueue.removeInterpretedDocuments();
            for (int i = 0; i < interpretationResults.length; ++i) {
                DocumentAttributes interpretationResult = interpretationResults[i];
                if (interpretationResult.isKnown()) {
                    interpretationDone(interpretationResult);
                } else if (interpretationResult.hasInterpretationFailed()) {
                    interpretationFailed(interpretationResult);
                } else if (interpretationResult.hasInterpretationBeenCancelled()) {
                    interpretationCancelled(interpretationResult);
                } else if (interpretationResult.hasInterpretationNotBeenGranted()) {
                    interpretationNotGranted(interpretationResult);
                } else if (interpretationResult.hasInterpretationInTimeout()) {
                    interpretationInTimeout(interpretationResult);
                } else if (interpretationResult.hasInterpretationInHanging()) {
                    interpretationFailed(interpretationResult);
                } else {

                    // A result matching none of the checks is only logged; its documents stay in
                    // the lists.
                    Log.logDebug(this, "Unexpected interpretation result: " //$NON-NLS-1$
                            + interpretationResult);
                }
            }

        }
    }
    

    /**
     * Return the number of pending interpretation requests.
     *
     * @return the number of pending interpretation requests
     */
    public int getIntepretationRequestCount() {
        // Sums all four lists, read without their locks. Example: two UI documents pending and one
        // hot-folder document queued gives 3.
        int pendingRequestCount = mPendingInterpretationRequests.size();
        int queuedRequestCount = mQueuedInterpretationRequests.size();
        int pendingHotFolderRequestCount = mPendingHotFolderInterpretationRequests.size();
        int queuedHotFolderRequestCount = mQueuedHotFolderInterpretationRequests.size();
        return pendingRequestCount + queuedRequestCount + pendingHotFolderRequestCount + queuedHotFolderRequestCount;
    }

    /**
     * Reflects only the UI interpreter queue; the hot-folder queue is not checked.
     */
    public boolean isInterpretationQueueEmpty() {
        return mPublisherInterpreterQueue.isInterpretationQueueEmpty();
    }


    /**
     * Interprets one document synchronously through the ImagingLibrary and returns its
     * DocumentInfo, with a monitor running around the call. A timeout seen by the monitor, or a
     * data format of "Unknown", is raised as a plain Throwable. These are not caught by the
     * clauses below, so they reach the caller without the error log. IO, processing and runtime
     * errors are logged and rethrown unchanged.
     */
    public static DocumentInfo findOutDocumentAttributes(ComposedDocument composedDocument, final SettingPool emulationSettings) throws Throwable {
        final DocumentSource documentSource = composedDocument.getDocumentSource();
        // @TODO remove this ugly and non reentrant solution with a better design...
        InterpretationMonitor monitor = null;
        CancelInterpretationCommand cancelCommand = null;
        // The monitor is built with a null cancel command and a limit of 60 * 1000, and is checked
        // only after getDocumentInfo returns.
        monitor = new InterpretationMonitor(cancelCommand, 60 * 1000);
        monitor.start();
        final DocumentInfo documentInfo;
        try {
            final DataSource dataSource = documentSource.getDataSource();
            final DocumentAttributes attributes = composedDocument.getDocumentAttributes();
            final DataLayout dataLayout = attributes.getDataLayout();
            final ImagingLibrary imagingLibrary = LibraryProvider.getProvider().getLibraryInstance(ImagingLibrary.class);

            documentInfo = imagingLibrary.getDocumentInfo(dataSource, dataLayout, emulationSettings);
            final String emulation = documentInfo.getDataFormat();
            Log.logMessage(null, "Interpretation of " + documentSource.getName() + " emulation =  " + emulation); //$NON-NLS-1$ //$NON-NLS-2$
            if (monitor != null && monitor.hasTimedOut()) {
                throw new Throwable("Time-out interpretation"); //$NON-NLS-1$
            }
            if (emulation.equals("Unknown")) {
                throw new Throwable("Emulation is unknown");
            }
        } catch (final IOException ioe) {
            Log.logError(null, "IO error while interpreting document <" + documentSource.getName() + "> - ", ioe); //$NON-NLS-1$ //$NON-NLS-2$
            throw ioe;
        } catch (final CannotProcessDocumentException cpde) {
            Log.logError(null, "Interpreter error while interpreting document <" + documentSource.getName() + "> - ", cpde); //$NON-NLS-1$ //$NON-NLS-2$
            throw cpde;
        } catch (final RuntimeException re) {
            Log.logError(null, "Runtime exception while interpreting document <" + documentSource.getName() + "> - ", re); //$NON-NLS-1$ //$NON-NLS-2$
            throw re;
        } finally {
            // Ends the monitor on every exit path, including the Throwables raised above.
            if (monitor != null) {
                monitor.endMonitor();
            }
        }
        return documentInfo;
    }

    /**
     * Both queues get the same preferences and the timeout read from the printer's server
     * configuration.
     */
    private final void startInterpretation(final String queueId) {
        final ContextManager contextManager = PublisherContextManager.getInstance(printerId);
        final PublisherContext publisherContext = contextManager.getPublisherContext();
        final UserEmulationPreferences userEmulationPreferences = publisherContext.getUserEmulationPreferences();
        final ServerConfiguration serverConfiguration = publisherContext.getServerConfiguration();
        final int interpretationTimeout = serverConfiguration.getInterpretationTimeout();
        mPublisherInterpreterQueue.start(userEmulationPreferences, interpretationTimeout, printerId);
        mBackgroundInterpreterQueue.start(userEmulationPreferences, interpretationTimeout, printerId);
    }

    /**
     * Drops the job's documents from all four lists but does not remove them from the interpreter
     * queues themselves. It then resumes the hot-folder queue if no UI work is left.
     */
    private final void stopInterpretation(final ComposedJob job) {
        synchronized (mPendingInterpretationRequests) {
            mPendingInterpretationRequests.removeAll(job.getComposedDocuments());
        }
        synchronized (mQueuedInterpretationRequests) {
            mQueuedInterpretationRequests.removeAll(job.getComposedDocuments());
        }
        synchronized (mPendingHotFolderInterpretationRequests) {
            mPendingHotFolderInterpretationRequests.removeAll(job.getComposedDocuments());
        }
        synchronized (mQueuedHotFolderInterpretationRequests) {
            mQueuedHotFolderInterpretationRequests.removeAll(job.getComposedDocuments());
        }
        resumeBackgroundInterpretationIfIdle();
    }

    /**
     * Only the two UI lists are checked; hot-folder documents in the lists do not keep the
     * background queue suspended.
     */
    private void resumeBackgroundInterpretationIfIdle() {
        if (mQueuedInterpretationRequests.isEmpty() && mPendingInterpretationRequests.isEmpty()) {
            if (mBackgroundInterpreterQueue.isSuspended()) {
                mBackgroundInterpreterQueue.resume();
            }
        }
    }

    /**
     * Only documents still NotInterpreted are taken, so documents already interpreted or failed
     * are skipped. Both pending lists are filled under the UI pending list's lock.
     */
    private void handleNewDocuments(final List<ComposedDocument> newDocuments) {
        synchronized (mPendingInterpretationRequests) {
            final Iterator<ComposedDocument> it = newDocuments.iterator();
            while (it.hasNext()) {
                final ComposedDocument document = it.next();
                final ComposedDocument.DocumentStatus status = document.getDocumentStatus();
                if (status == ComposedDocument.DocumentStatus.NotInterpreted) {
                	
            		if (!document.isHotFolderDocument()) {
            			// Any UI document suspends the hot-folder queue, so UI work goes first.
            			// The queue resumes once both UI lists are empty again, after a result
            			// or after documents are removed or dropped.
            			mBackgroundInterpreterQueue.suspend();
            			mPendingInterpretationRequests.add(document);
            		} else {
            			mPendingHotFolderInterpretationRequests.add(document);
            		}
                }
            }
        }
    }

    /**
     * Collects every document from all four lists whose source equals the given one, so documents
     * sharing a source all receive one result. Example: a source queued once as UI and pending
     * once as hot folder yields both documents. If this empties the UI lists, the hot-folder queue
     * is resumed here.
     */
    private List<ComposedDocument> popDocumentsWaitingForInterpretation(final DocumentSource source) {
        List<ComposedDocument> documents = new LinkedList<ComposedDocument>();

        synchronized (mQueuedInterpretationRequests) {
            documents.addAll(removeDocumentFromQueue(source, mQueuedInterpretationRequests));
        }
        synchronized (mQueuedHotFolderInterpretationRequests) {
            documents.addAll(removeDocumentFromQueue(source, mQueuedHotFolderInterpretationRequests));
        }
        synchronized (mPendingInterpretationRequests) {
            documents.addAll(removeDocumentFromQueue(source, mPendingInterpretationRequests));
        }
        synchronized (mPendingHotFolderInterpretationRequests) {
            documents.addAll(removeDocumentFromQueue(source, mPendingHotFolderInterpretationRequests));
        }
        if (mQueuedInterpretationRequests.isEmpty() && mPendingInterpretationRequests.isEmpty()) {
        	if (mBackgroundInterpreterQueue.isSuspended()) {
        		mBackgroundInterpreterQueue.resume();
        	}
        }
        return documents;
    }

    /**
     * Matching uses DocumentSource.equals, not identity, and matches are removed in place through
     * the iterator; the caller holds the list's lock.
     */
    private List<ComposedDocument> removeDocumentFromQueue(final DocumentSource source, List<ComposedDocument> requests) {
        List<ComposedDocument> documents = new LinkedList<ComposedDocument>();
        Iterator<ComposedDocument> it = requests.iterator();
        while (it.hasNext()) {
            ComposedDocument document = it.next();
            DocumentSource documentSource = document.getDocumentSource();
            if (documentSource.equals(source)) {
                documents.add(document);
                it.remove();
            }
        }
        return documents;
    }

    /**
     * The status is read first, and each document's current interpretation is then cancelled on
     * both queues whatever its status. Only NotInterpreted documents are removed from the four
     * lists and from both interpreter queues.
     */
    private void flushDocumentsWaitingForInterpretation(final List<ComposedDocument> documents) {
        Iterator<ComposedDocument> iterator = documents.iterator();
        while (iterator.hasNext()) {
            final ComposedDocument document = iterator.next();
            ComposedDocument.DocumentStatus status = document.getDocumentStatus();
            mPublisherInterpreterQueue.maybeCancelCurrentIntepretation(document);
            mBackgroundInterpreterQueue.maybeCancelCurrentIntepretation(document);
            if (status == ComposedDocument.DocumentStatus.NotInterpreted) {
                synchronized (mPendingInterpretationRequests) {
                    mPendingInterpretationRequests.remove(document);
                }
                synchronized (mQueuedInterpretationRequests) {
                    mQueuedInterpretationRequests.remove(document);
                }
                synchronized (mPendingHotFolderInterpretationRequests) {
                    mPendingHotFolderInterpretationRequests.remove(document);
                }
                synchronized (mQueuedHotFolderInterpretationRequests) {
                    mQueuedHotFolderInterpretationRequests.remove(document);
                }
                mPublisherInterpreterQueue.removeDocument(document);
                mBackgroundInterpreterQueue.removeDocument(document);
            }
        }
        // Called once after the loop, since flushed UI documents may leave the UI lists empty.
        resumeBackgroundInterpretationIfIdle();
    }


    /**
     * Copies the interpreted attributes onto every document waiting on the same source.
     */
    private void interpretationDone(final DocumentAttributes interpretedAttributes) {
        DocumentSource source = interpretedAttributes.getDocumentSource();

        final List<ComposedDocument> documentsWaitingForInterpretation = popDocumentsWaitingForInterpretation(source);
        Iterator<ComposedDocument> iterator = documentsWaitingForInterpretation.iterator();
        while (iterator.hasNext()) {
            ComposedDocument document = iterator.next();
            document.setAttributes(interpretedAttributes);
        }
    }

    /**
     * The failed, cancelled, refused or timed-out result becomes the documents' attributes, so
     * they leave the lists just as on success.
     */
    private void markAsInterpretationError(final DocumentAttributes interpretationError) {
        DocumentSource source = interpretationError.getDocumentSource();

        List<ComposedDocument> documentsWaitingForInterpretation = popDocumentsWaitingForInterpretation(source);
        Iterator<ComposedDocument> iterator = documentsWaitingForInterpretation.iterator();
        while (iterator.hasNext()) {
            ComposedDocument document = iterator.next();
            document.setAttributes(interpretationError);
        }
    }

    private void interpretationFailed(final DocumentAttributes interpretationResult) {
        markAsInterpretationError(interpretationResult);
    }

    private void interpretationCancelled(final DocumentAttributes interpretationResult) {
        markAsInterpretationError(interpretationResult);
    }

    private void interpretationNotGranted(final DocumentAttributes interpretationResult) {
        markAsInterpretationError(interpretationResult);
    }

    private void interpretationInTimeout(final DocumentAttributes interpretationResult) {
        markAsInterpretationError(interpretationResult);
    }

    /**
     * Listen to list changes on the given ComposedJob in order to interpret the documents.
     *
     */
    private class CompositionHandler implements IndexedListListener {

        public void itemsInserted(final IndexedListEvent event) {
            handleItemsListChange(event);
        }

        public void itemsUpdated(final IndexedListEvent event) {
            handleItemsListChange(event);
        }

        /**
         * The event range is inclusive: firstIndex 2 and lastIndex 4 give subList(2, 5), which is
         * documents 2, 3 and 4. It is used for inserted, updated and replaced items, and
         * handleNewDocuments keeps only the NotInterpreted ones.
         */
        private void handleItemsListChange(final IndexedListEvent event) {

            final CompositionQueue compositionQueue = (CompositionQueue) event.getSource();
            final List<ComposedDocument> documentList = compositionQueue.documentList();

            final int firstIndex = event.getFirstIndex();
            final int lastIndex = event.getLastIndex();
            final List<ComposedDocument> insertedDocuments = documentList.subList(firstIndex, lastIndex + 1);
            handleNewDocuments(insertedDocuments);
        }

        /**
         * Runs while the old documents are still in the list, so their requests are flushed;
         * itemsReplaced then adds the new ones.
         */
        public void itemsWillBeReplaced(final IndexedListEvent event) {

            final CompositionQueue compositionQueue = (CompositionQueue) event.getSource();
            final List<ComposedDocument> documentList = compositionQueue.documentList();

            final int firstIndex = event.getFirstIndex();
            final int lastIndex = event.getLastIndex();
            final List<ComposedDocument> documentsToBeReplaced = documentList.subList(firstIndex, lastIndex + 1);

            flushDocumentsWaitingForInterpretation(documentsToBeReplaced);
        }

        public void itemsReplaced(final IndexedListEvent event) {
            handleItemsListChange(event);
        }

        /**
         * Gathers the documents while they are still in the list. An explicit index list is used
         * when the event has one, otherwise the inclusive range firstIndex to lastIndex.
         */
        public void itemsWillBeRemoved(final IndexedListEvent event) {
            final CompositionQueue compositionQueue = (CompositionQueue) event.getSource();
            final List<ComposedDocument> documentList = compositionQueue.documentList();

            List<ComposedDocument> removedDocuments = new ArrayList<ComposedDocument>();
            if (event.getIndexes() != null) {
                for (int index = 0; index < event.getIndexes().size(); index++) {
                    removedDocuments.add(documentList.get(event.getIndexes().get(index)));
                }
            } else {
                for (int index = event.getFirstIndex(); index <= event.getLastIndex(); index++) {
                    removedDocuments.add(documentList.get(index));
                }
            }

            flushDocumentsWaitingForInterpretation(removedDocuments);
        }

        /**
         * Nothing to do here, because the removed documents were already flushed in
         * itemsWillBeRemoved.
         */
        public void itemsRemoved(final IndexedListEvent event) {
        }
    }
    
    /**
     * Raises the ImagingLibrary's abort flag; a failure to load the library is logged and rethrown
     * as a RuntimeException.
     */
    private class CancelInterpretationCommand implements Runnable {

        public void run() {
            ImagingLibrary imagingLibrary;
            try {
                imagingLibrary = LibraryProvider.getProvider().getLibraryInstance(ImagingLibrary.class);
            } catch (LibraryProviderException e) {
                Log.logError(PublisherInterpretationManager.class, "FATAL ERROR loading ImagingServices library", e);
                throw new RuntimeException(e);
            }
            imagingLibrary.raiseAbortInterpretationFlag();
        }
    }

}
