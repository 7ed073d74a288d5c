/*
 * Keeps an ordered list of composed documents for printing, along with an id order list used to
 * place newly added documents and a registry of known documents used for lookups by id. Adds,
 * moves, sorts and removals change the document list under a shared lock and report the affected
 * index ranges through IndexedListChangeSupport. One property-change listener is attached to every
 * queued document and turns each document change into an item-updated event at that document's
 * current index. A pending-page counter is kept beside the list and is lowered by one for each
 * removed document.
 */
package com.syveno.publisher.client.data.composition;

import com.syveno.publisher.client.data.events.IndexedListChangeSupport;
import com.syveno.publisher.client.data.events.IndexedListListener;
import com.syveno.util.Log;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

/**
 * A queue of composed documents available for printing
 */
public class CompositionQueue {

    private static final Logger LOGGER = Log.Trace;
    /**
     * Same sentinel that List.indexOf returns for a missing element; moveDocument also reads it as
     * "move to the end".
     */
    private static final int INVALID_INDEX = -1;

    /**
     * Empty for queues made by createSplitQueue.
     */
    private final String queueName;
    /**
     * Display order; every index in the fired events refers to positions in this list.
     */
    private final List<ComposedDocument> documents;
    /**
     * Documents known to this queue, looked up by id; registerDoc can add entries that are not in
     * documents, such as the split parents that prepareCandidateDocsToRemove searches for.
     */
    List<ComposedDocument> registeredDocs = new ArrayList<>();
    
    /**
     * Document ids in submission or sort order; split parts are found here through their parent
     * id. Moves and sorts rebuild it from the display order.
     */
    private List<String> orderedDocIdList;

    /**
     * A single instance is shared by all queued documents, so it can later be detached from a
     * replaced document.
     */
    private final ComposedDocumentListener documentListener;

    private transient IndexedListChangeSupport changeSupport;

    /**
     * Lowered by one for each document removed through internalRemoveDocuments, whatever the
     * document's page count.
     */
    private Integer pendingPages = new Integer(0);

    /**
     * Guards the changes to documents, orderedDocIdList and registeredDocs.
     */
    private Object lock = new Object();

    /**
     * Orders documents by the integer media size of their media selection; for example, sizes 50
     * and 100 give -1.
     */
    private final Comparator<ComposedDocument> ascendingMediaSizeComparator = new Comparator<ComposedDocument>() {
        @Override
        public int compare(ComposedDocument o1, ComposedDocument o2) {
            int rollDoc1 = o1.getPrintSpecification().getMediaSpecification().getMediaSelection().getSize();
            int rollDoc2 = o2.getPrintSpecification().getMediaSpecification().getMediaSelection().getSize();
            if (rollDoc1 < rollDoc2) {
                return -1;
            }
            if (rollDoc1 == rollDoc2) {
                return 0;
            }
            return 1;
        }
    };

    /**
     * Equal sizes still compare as 0, so the stable List.sort keeps their earlier relative order
     * in both directions.
     */
    private final Comparator<ComposedDocument> descendingMediaSizeComparator = ascendingMediaSizeComparator.reversed();

    /**
     * @param queueName The queue name
     * @return A new empty queue
     */
    public static final CompositionQueue createCompositionQueue(String queueName) {
        return new CompositionQueue(queueName);
    }

    /**
     * Split queues have an empty name.
     */
    public static final CompositionQueue createSplitQueue() {
        return new CompositionQueue("");
    }

    
    /**
     * The copy constructor leaves the counter at zero, so the source count is carried over here;
     * the sort state is not copied and starts as null.
     */
    public static final CompositionQueue createCopy(CompositionQueue compositionQueue) {
        CompositionQueue copy = new CompositionQueue(compositionQueue);
        copy.pendingPages = compositionQueue.getPendingPageCount();
        return copy;
    }

    // Create an empty queue.
    protected CompositionQueue(String queueName) {
        this.queueName = queueName;
        this.documentListener = new ComposedDocumentListener();
        this.documents = new ArrayList<>(10);
        this.orderedDocIdList = new ArrayList<>(10);
        
        // Events fired by this support name this queue as their source.
        this.changeSupport = new IndexedListChangeSupport(this);
    }

    protected CompositionQueue(CompositionQueue compositionQueue) {
        this.queueName = compositionQueue.queueName;
        this.documentListener = new ComposedDocumentListener();
        this.documents = new ArrayList<>(10);
        this.orderedDocIdList = new ArrayList<>(10);
        this.registeredDocs = new ArrayList<>();
        this.changeSupport = new IndexedListChangeSupport(this);

        // Copies are registered in the new queue so that id lookups and removals by id find them.
        // The other queue's lists are read under its lock, which every writer of them holds.
        synchronized (compositionQueue.lock) {
            for (ComposedDocument document : compositionQueue.documents) {
                // The listener is attached only to the copy, so changes to the source queue's
                // documents fire no events in this queue.
                document = ComposedDocument.createCopy(document);
                document.addPropertyChangeListener(documentListener);
                documents.add(document);
                registeredDocs.add(document);
            }
            for (String docId : compositionQueue.orderedDocIdList) {
                this.orderedDocIdList.add(docId);
            }
        }
    }

    public String getQueueName() {
        return queueName;
    }

    /**
     * Negative values lower the count; a null argument fails when it is unboxed.
     */
    public void addToPending(Integer toAdd) {
        synchronized (pendingPages) {
            this.pendingPages = pendingPages + toAdd;
        }
    }

    public Integer getPendingPageCount() {
        return this.pendingPages;
    }

    public void resetPendingPageCount() {
        synchronized (pendingPages) {
            this.pendingPages = 0;
        }
    }

    /**
     * The document is removed before it is reinserted, so toIndex is read against the list that is
     * one shorter. For example, moving 0 to 2 in [A,B,C,D] gives [B,C,A,D].
     */
    public void moveDocument(int currentIndex, int toIndex) {
        synchronized (lock) {
            // an invalid target index moves the document to the end of the queue
            toIndex = toIndex == INVALID_INDEX ? documents.size() - 1 : toIndex;
            ComposedDocument document = documents.remove(currentIndex);
            documents.add(toIndex, document);
            // The updated range covers every position that shifted, always given from low to high.
            if (currentIndex > toIndex) {
                changeSupport.fireItemsUpdatedEvent(toIndex, currentIndex);
            } else {
                changeSupport.fireItemsUpdatedEvent(currentIndex, toIndex);
            }
            
            // reset sorted order:
            this.orderedDocIdList = documents.stream()
                                             .map(doc -> doc.getDocumentUUID().toString())
                                             .collect(Collectors.toList());
            // Null marks the order as manual, so sort buttons or similar readers see it as
            // unsorted.
            this.sortTypeAscending = null;
        }
    }

    /**
     * Moves each listed document in turn before a fixed anchor document. Anchors are held by id
     * because indexes shift after each move. For example, with [A,B,C,D], toIndex 3 and moved [0],
     * there is no anchor, so A goes to the end: [B,C,D,A].
     */
    public void moveDocuments(int toIndex, int[] movedDocIndexes) {
        synchronized (lock) {
            LOGGER.log(Level.INFO, "CompositionQueue::moveDocuments start: " + toIndex + "/" + Arrays.toString(movedDocIndexes) + " " + documents.toString());
            // the moved documents are inserted before this document (null = at the end)
            String beforeDocId = getInsertBeforeDocId(toIndex, movedDocIndexes);

            // Fails with IndexOutOfBoundsException for any bad index before anything is moved.
            String[] movedDocIds = getDocIdsForIndexes(movedDocIndexes);

            for (int counter = 0; counter < movedDocIndexes.length; counter++) {
                if (beforeDocId != null && beforeDocId.equals(movedDocIds[counter])) {
                    // insert-point is the moved doc itself => keep it in place and insert after it
                    beforeDocId = documents.get(Math.min(indexOfId(beforeDocId) + 1, documents.size() - 1))
                                           .getDocumentUUID()
                                           .toString();
                } else {
                    int currentIndex = indexOfId(movedDocIds[counter]);
                    ComposedDocument document = documents.remove(currentIndex);
                    int insertPos  = beforeDocId != null ? indexOfId(beforeDocId)
                                                        : documents.size();

                    documents.add(insertPos, document);

                    // The range order is decided by comparing with toIndex, not with insertPos.
                    if (currentIndex > toIndex) {
                        changeSupport.fireItemsUpdatedEvent(insertPos, currentIndex);
                    } else {
                        changeSupport.fireItemsUpdatedEvent(currentIndex, insertPos);
                    }
                }
            }
            
            // reset sorted order:
            this.orderedDocIdList = documents.stream()
                                             .map(doc -> doc.getDocumentUUID().toString())
                                             .collect(Collectors.toList());
            this.sortTypeAscending = null;
            LOGGER.log(Level.INFO, "CompositionQueue::moveDocuments after ...: " + documents.toString());
        }
    }

    private String[] getDocIdsForIndexes(int[] indexes) {
        String[] docIds = new String[indexes.length];
        for (int counter = 0; counter < indexes.length; counter++) {
            docIds[counter] = documents.get(indexes[counter])
                                       .getDocumentUUID()
                                       .toString();
        }
        return docIds;
    }

    /**
     * If the first moved index lies below the target, the anchor is the document at toIndex;
     * otherwise it is the one right after toIndex. The result is null when toIndex is out of range
     * or is the last position, which means append.
     */
    private String getInsertBeforeDocId(int toIndex, int[] movedDocIndexes) {
        String beforeDocId = null;
        // An empty index array has no minimum, so getAsInt throws NoSuchElementException.
        int firstMovedIndex = Arrays.stream(movedDocIndexes).min().getAsInt();
        boolean moveDown = firstMovedIndex > toIndex;
        if (toIndex >= 0 && toIndex < documents.size()) {
            if (moveDown) {
                beforeDocId = documents.get(toIndex).getDocumentUUID().toString();
            } else if (toIndex+1 < documents.size()) {
                beforeDocId = documents.get(toIndex+1).getDocumentUUID().toString();
            }
        }
        return beforeDocId;
    }

    public void fireAllItemsUpdatedEvent() {
        // On an empty queue the range is 0..-1. This method does not take the lock.
        changeSupport.fireItemsUpdatedEvent(0, documents.size() - 1);
    }
    
    
    // --- sorting methods:
    
    private Boolean sortTypeAscending = null;
    
    /**
     * True or false after sortDocuments; null after any move or add.
     */
    public Boolean getSortTypeAscending() {
        return sortTypeAscending;
    }

    /**
     * Documents in either error status are taken out, the rest are sorted by media size, and the
     * errored ones go to the front when ascending and to the back when descending. For example,
     * sizes [err,5,1] become [err,1,5] ascending and [5,1,err] descending.
     */
    public void sortDocuments(boolean ascending) {
        synchronized (lock) {
            List<ComposedDocument> docsInError = documents.stream()
                                                          .filter(doc -> doc.getDocumentStatus() == ComposedDocument.DocumentStatus.InterpretationError ||
                                                                         doc.getDocumentStatus() == ComposedDocument.DocumentStatus.MediaTypeNotCompatibleWithAnyDelivery)
                                                          .collect(Collectors.toList());
            // removeAll matches by equals, so any element equal to an errored document is taken
            // out as well.
            documents.removeAll(docsInError);
            documents.sort(ascending ? ascendingMediaSizeComparator : descendingMediaSizeComparator);
            if (ascending) {
                documents.addAll(0, docsInError);
            } else {
                documents.addAll(docsInError);
            }
            this.sortTypeAscending =  ascending;
            // reset orderedDocIdList:
            this.orderedDocIdList = documents.stream()
                                             .map(doc -> doc.getDocumentUUID().toString())
                                             .collect(Collectors.toList());
            LOGGER.log(Level.INFO, "sortedDocs: " + orderedDocIdList);

            fireAllItemsUpdatedEvent();
        }
    }
    
    /**
     * Does not take the lock and does not check for duplicates; the appended ids decide where
     * later additions are placed.
     */
    public void appendDocOrder(List<String> orderedDocIdList) {
        this.orderedDocIdList.addAll(orderedDocIdList);
    }

    public List<String> getDocOrder() {
        // A snapshot, so callers cannot change the queue's order list.
        List<String> result = new ArrayList<>();
        result.addAll(this.orderedDocIdList);
        return result;
    }
    
    public void addNotSplittableDocument(ComposedDocument document) {
        // The index is only logged; the actual position comes from findInsertPosition.
        int index = documents.size();
        internallyAddDocument(index, document);
    }

    private void internallyAddDocument(int index, ComposedDocument document) {
        synchronized (lock) {
            // Throws before the listener is attached, so a rejected duplicate is left untouched.
            checkAlreadyAdded(document);
            document.addPropertyChangeListener(documentListener);
            int idx = findInsertPosition(document);
            LOGGER.log(Level.INFO, "CompositionQueue::internallyAddDocument " + index + " - sortedIndex: " + idx + " - " + document.getName());
            documents.add(idx, document);
            
            // Uses equals, so an equal document that is already registered is not added twice.
            if (registeredDocs.indexOf(document) == -1) {
                registerDoc(document);
            }
            changeSupport.fireItemsInsertedEvent(idx, idx);

            ComposedDocument.DocumentStatus currentStatus = document.getDocumentStatus();
            this.sortTypeAscending = null;
            
            // The document might be in an error state after being added above.
            // If it is an errored state, make sure an indexed list change event for the doc is fired again.
            if (    ComposedDocument.DocumentStatus.PrintingNotAllowed      == currentStatus
                 || ComposedDocument.DocumentStatus.AnalyzingError          == currentStatus
                 || ComposedDocument.DocumentStatus.ResizeErrorDueToPermissions ==currentStatus
               ) {
                changeSupport.fireItemsUpdatedEvent(idx, idx);
            }
        }
    }
    
    /**
     * Scans the order list forward from this document's id, or its parent id for a split part, and
     * returns the display index of the first queued document whose id or parent id matches a later
     * entry. For example, with the order [A,B,C] and the queue [C], adding B returns 0, giving
     * [B,C].
     */
    private int findInsertPosition(ComposedDocument document) {
        // Keep the order of orderedDocIdList: insert before the first queued document that
        // follows this document (or its parent, for split parts) in that list.
        boolean isSplitPart = !"".equals(document.getParentFileUUID());
        String docIdToSearchForInOrderedList = (isSplitPart) ? document.getParentFileUUID() : document.getDocumentUUID().toString();
        
        int docIndexInOrderedList  = orderedDocIdList.indexOf(docIdToSearchForInOrderedList);
        for (int k = docIndexInOrderedList; k < orderedDocIdList.size(); k++) {
            // When the id is absent, k starts at -1, that step is skipped, and the scan continues
            // from k = 0.
            if (k != INVALID_INDEX && k+1 < orderedDocIdList.size()) {
                String followingDocIdInOrderedList = orderedDocIdList.get(k+1);
                int idx = -1;
                for (ComposedDocument doc : documents) {
                    idx++;
                    if (followingDocIdInOrderedList.equals(doc.getDocumentUUID().toString()) ||
                        followingDocIdInOrderedList.equals(doc.getParentFileUUID())) {
                        return idx;
                    }
                }
            }
        }
        // not found -> put at end of queue
        return documents.size();
    }

    public void removeDocument(ComposedDocument document) {
    	// The flag is set before the lock is taken, even if the document turns out not to be
    	// queued.
    	document.setMarkedForDeletion(true);
        synchronized (lock) {
            int index = indexOf(document);
            if (index != INVALID_INDEX) {
                List<Integer> indexes = new ArrayList<>();
                indexes.add(index);
                internalRemoveDocuments(indexes);
            }
            
            // remove doc from docIds in original submitted order
            String docId = document.getDocumentUUID().toString();
            // Runs even when the document was not queued; it also drops any copies of the id that
            // processRemoval left in place.
            orderedDocIdList = orderedDocIdList.stream().filter(_docId -> !docId.equals(_docId)).collect(Collectors.toList());
            registeredDocs   = registeredDocs.stream().filter(doc -> !docId.equals(doc.getDocumentUUID().toString())).collect(Collectors.toList());
        }
    }
    
    /**
     * Unlike the overload above, this does not mark the document for deletion; a bad index throws
     * from documents.get.
     */
    public ComposedDocument removeDocument(int index) {
        ComposedDocument document;
        synchronized (lock) {
            document = documents.get(index);
            List<Integer> indexes = new ArrayList<Integer>();
            indexes.add(index);
            internalRemoveDocuments(indexes);
            // remove doc from docIds in original submitted order
            String docId = document.getDocumentUUID().toString();
            orderedDocIdList = orderedDocIdList.stream().filter(_docId -> !_docId.equals(docId)).collect(Collectors.toList());
            registeredDocs = registeredDocs.stream().filter(cd -> !docId.equals(cd.getDocumentUUID().toString())).collect(Collectors.toList());
        }
        return document;
    }
    
    public List<ComposedDocument> removeDocumentsById(List<String> toRemoveDocIdList) {
        // the given docs are removed; a split parent is removed too once none of its parts remain
        List<ComposedDocument> toRemoveDocs = prepareCandidateDocsToRemove(toRemoveDocIdList);
        List<String>           toRemoveDocIdListFinal = toRemoveDocs.stream().map(cd -> cd.getDocumentUUID().toString()).collect(Collectors.toList());

        synchronized (lock) {
            // remove docs from document list:
            List<Integer> indexList = toRemoveDocs.stream().map(cd -> documents.indexOf(cd))
                                                            .filter(index -> index > INVALID_INDEX)
                                                            .collect(Collectors.toList());
            // Added parents can make the found count larger than the requested count, so this
            // warning only appears when some ids were not found.
            if (indexList.size() < toRemoveDocIdList.size()) {
                LOGGER.log(Level.INFO, "WARN: removeDocumentsById - not all ids founded: " + toRemoveDocIdList + " / " + indexList);
            }
            internalRemoveDocuments(indexList);

            // remove from docIds in original submitted order:
            orderedDocIdList = orderedDocIdList.stream().filter(   docId    -> !toRemoveDocIdListFinal.contains(docId)).collect(Collectors.toList());
            registeredDocs   = registeredDocs.stream().filter(cd -> !toRemoveDocIdListFinal.contains(cd.getDocumentUUID().toString())).collect(Collectors.toList());
        }
        return toRemoveDocs;
    }

    // remove docs and fires events
    private List<ComposedDocument> internalRemoveDocuments(List<Integer> indexes) {
        List<ComposedDocument> removedDocuments = new ArrayList<>();

        if (indexes.size() > 0) {
            changeSupport.fireItemsWillBeRemovedEvent(indexes);
            // reverse order from max to min
            if (indexes.size() > 1) {
                Collections.sort(indexes);
                Collections.reverse(indexes);
            }

            for (int index = 0; index < indexes.size(); index++) {
                int removeAtPosition = indexes.get(index);
                ComposedDocument document = documents.remove(removeAtPosition);
                removedDocuments.add(document);
                processRemoval(document);
                this.pendingPages--;
            }

            changeSupport.fireItemsRemovedEvent(indexes);
        }
        return removedDocuments;
    }

    /**
     * For example, if parent P is split into three parts, removing one part sets the two queued
     * parts to 2, since the removed part is already out of the list. Once a part with a count of 1
     * is removed, the else branch drops P's id from the order list.
     */
    private void processRemoval(ComposedDocument document) {
        String parentFileUUID = document.getParentFileUUID();

        if (!"".equals(parentFileUUID) && document.getSplittedParts() > 1) {
            documents.stream()
                    .filter(doc -> parentFileUUID.equals(doc.getParentFileUUID()))
                    .forEach(doc -> doc.setSplittedParts(doc.getSplittedParts() - 1));
        } else {
        	/* Look up the document's own id in the ordered list */
        	int idx = orderedDocIdList.indexOf(document.getDocumentUUID().toString());
        	
        	/* If not found and the document is a split part, look up its parent id instead */
        	if (idx == INVALID_INDEX && !"".equals(parentFileUUID))  {
        		idx = orderedDocIdList.indexOf(document.getParentFileUUID());
        	}
        	
        	/* Finally remove from list (if we have a valid ID) */
			if (idx != INVALID_INDEX) {
				orderedDocIdList.remove(idx);
			}
        }
    }
    
    public void clear() {
        // Every registered document is marked, including any that are not in the display list,
        // before the lock is taken.
        registeredDocs.forEach(cd -> cd.setMarkedForDeletion(true));
        synchronized (lock) {
            // The indexes already run from highest to lowest, so the removal loop does not need to
            // reorder them.
            List<Integer> indexes = getIndexesOfAllDocumentsToRemove();
            internalRemoveDocuments(indexes);
            orderedDocIdList.clear();
            registeredDocs.clear();
        }
    }

    private List<Integer> getIndexesOfAllDocumentsToRemove() {
        List<Integer> indexes = new ArrayList<Integer>();
        for (int i = documents.size() - 1; i >= 0; i--) {
            indexes.add(i);
        }
        return indexes;
    }

    public int indexOf(ComposedDocument document) {
        return documents.indexOf(document);
    }

    /**
     * A linear search by id string that returns -1 when nothing matches; a null id throws
     * NullPointerException.
     */
    public int indexOfId(String docId) {
        int index = -1;
        for (ComposedDocument doc : documents) {
            index++;
            if (docId.equals(doc.getDocumentUUID().toString())) {
                return index;
            }
        }
        return -1;
    }
    
    /**
     * Replaces the document at index, moves the listener from the old document to the new one, and
     * swaps the registry entry by UUID. Placing the same document again at its own index is
     * allowed; the same document at any other index is rejected.
     */
    public ComposedDocument setDocument(int index, ComposedDocument document) {
        int documentCount = documents.size();
        if (index >= 0 && index < documentCount) {
            changeSupport.fireItemsWillBeReplacedEvent(index, index);
        } else if (index > documentCount) {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        int checkedIndex = documents.indexOf(document);
        if( checkedIndex != INVALID_INDEX && checkedIndex != index) {
        	throw new UnsupportedOperationException("A document cannot be added twice in the same list");
        }
        
        document.addPropertyChangeListener(documentListener);
        ComposedDocument previousDocument = documents.set(index, document);
        // The inserted event is fired when the slot held null.
        if (previousDocument != null) {
            previousDocument.removePropertyChangeListener(documentListener);
            changeSupport.fireItemsReplacedEvent(index, index);
            registeredDocs.removeIf(composedDocument -> composedDocument.getDocumentUUID().equals(previousDocument.getDocumentUUID()));
            if (!registeredDocs.contains(document)) {
                registerDoc(document);
            }
        } else {
            changeSupport.fireItemsInsertedEvent(index, index);
        }
        return previousDocument;
    }

    /**
     * Returns null rather than throwing for an out-of-range index.
     */
    public ComposedDocument getDocument(int index) {
        ComposedDocument document;
        if (index >= 0 && index < documents.size()) {
            document = documents.get(index);
        } else {
            document = null;
        }
        return document;
    }

    public int getDocumentCount() {
        return documents.size();
    }

    /**
     * Returns a live view of the queue that routes all changes through this queue's event-firing
     * methods. add ignores the requested index because the position comes from the order list, so
     * a get at that index can return a different document.
     */
    public List<ComposedDocument> documentList() {
        return new AbstractList<ComposedDocument>() {
            @Override
            public ComposedDocument get(int index) {
                return getDocument(index);
            }

            @Override
            public int size() {
                return getDocumentCount();
            }

            @Override
            public ComposedDocument set(int index, ComposedDocument document) {
                return setDocument(index, document);
            }
            
            @Override
            public void add(int index, ComposedDocument document) {
                internallyAddDocument(index, document);
            }

            @Override
            public ComposedDocument remove(int index) {
                return removeDocument(index);
            }
        };
    }

    /**
     * Documents that are no longer in the list are ignored.
     */
    private void updateDocument(ComposedDocument doc) {
        int index = indexOf(doc);
        if (index > INVALID_INDEX) {
            changeSupport.fireItemsUpdatedEvent(index, index);
        }
    }

    public void addQueueListener(IndexedListListener listener) {
        changeSupport.addIndexedListListener(listener);
    }

    public void removeQueueListener(IndexedListListener listener) {
        changeSupport.removeIndexedListListener(listener);
    }
    
    private void checkAlreadyAdded(ComposedDocument document) {
        int index = indexOf(document);
        if (index != INVALID_INDEX) {
            throw new UnsupportedOperationException("A document cannot be added twice in the same list");
        }
    }

    /**
     * Runs on whichever thread fires the property change, and does not take the lock.
     */
    private class ComposedDocumentListener implements PropertyChangeListener {

        // ComposedDocument changed listener used to get generic updates of one ComposedDocument and then
        // to tell the ui via IndexedListChangeSupport

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            LOGGER.log(Level.INFO, "CompositionQueue.ComposedDocumentListener propertyChange " + evt.getPropertyName());
            ComposedDocument doc = (ComposedDocument) evt.getSource();
            updateDocument(doc);
        }
    }
    
    /**
     * A null document is logged rather than thrown, and no duplicate check is made.
     */
    public void registerDoc(ComposedDocument doc) {
        synchronized (lock) {
            if (doc != null) {
                this.registeredDocs.add(doc);
            } else {
                LOGGER.log(Level.INFO, "CompositionQueue::registerDoc - doc should not be null");                
            }
        }
    }

    /**
     * Leaves the display list unchanged, and removes only the first matching id from the order
     * list.
     */
    public void unregisterDoc(ComposedDocument doc) {
        synchronized (lock) {
            if (doc != null) {
                this.registeredDocs.remove(doc);
                this.orderedDocIdList.remove(doc.getDocumentUUID().toString());
            }
        }
    }

    /**
     * Returns the first registered document with this id, or null if there is none.
     */
    public ComposedDocument getRegisteredDoc(String docId) {
        ComposedDocument doc = null;
        for (ComposedDocument cd : registeredDocs) {
            if (cd.getDocumentUUID().toString().equals(docId)) {
                doc = cd;
                break;
            }
        }
        return doc;
    }
    
    public List<ComposedDocument> getRegisteredDocs() {
        List<ComposedDocument> result = new ArrayList<>();
        result.addAll(this.registeredDocs);
        return result;
    }
    
    // returns list of docs selected for deletion and marks them for deletion.
    // the parent of split parts is added as well if none of its parts remain
    private List<ComposedDocument> prepareCandidateDocsToRemove(List<String> docIdList) {
        // For example, with parent P and parts P1 and P2 all registered, removing [P1,P2] marks
        // both parts and adds P because no child remains. Removing only [P1] leaves P in place
        // because P2 remains.
        List<ComposedDocument> toRemoveDocs = new ArrayList<>();
        List<ComposedDocument> remainingDocs = new ArrayList<>();

        Set<String> parentIdsOfToRemoveDocs = new HashSet<>();
        
        if (docIdList == null || docIdList.size() == 0) {
            return toRemoveDocs;
        }

        List<ComposedDocument> allDocs = getRegisteredDocs();
        
        // split the registered docs into docs to be deleted and remaining docs:
        allDocs.forEach(cd -> {
            // Ids are matched only against registered documents, so unregistered ids are skipped
            // without notice.
            if (docIdList.contains(cd.getDocumentUUID().toString())) {
                cd.setMarkedForDeletion(true);
                toRemoveDocs.add(cd);
                if (!"".equals(cd.getParentFileUUID())) {
                    parentIdsOfToRemoveDocs.add(cd.getParentFileUUID());
                }
            } else {
                remainingDocs.add(cd);
            }
        });

        // include parents whose parts are all deleted:
        parentIdsOfToRemoveDocs.forEach(parentId -> {
            boolean hasParentDocRemainingChildren =
                remainingDocs.stream()
                             .filter(cd -> cd.getParentFileUUID().equals(parentId))
                             .collect(Collectors.toList())
                             .size() > 0;
            if (!hasParentDocRemainingChildren) {
                ComposedDocument parentDoc =  allDocs
                                    .stream()
                                    .filter(cd -> cd.getDocumentUUID().toString().equals(parentId))
                                    .findFirst()
                                    .orElse(null);
                if (parentDoc != null) {
                    parentDoc.setMarkedForDeletion(true);
                    toRemoveDocs.add(parentDoc);
                }
            }
        });
        
        return toRemoveDocs;

    }
}
