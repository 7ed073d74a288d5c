/*
 * Adapts a CompositionQueue to the DocumentListModel interface: counting, reading, moving,
 * removing and index lookups all delegate to the queue held by the inner DocumentCache.
 * DocumentCache relays the queue's list events to listeners registered on this model, through a
 * change support created with this model as its source. It subscribes to the queue only while at
 * least one model listener exists. The document factory and action manager are optional setters;
 * action lookups fall back to null or an empty array while no manager is set, and the submission
 * queue is only held and returned.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.CompositionQueue;
import com.syveno.publisher.client.data.events.IndexedListChangeSupport;
import com.syveno.publisher.client.data.events.IndexedListEvent;
import com.syveno.publisher.client.data.events.IndexedListListener;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.ui.model.DocumentFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import javafx.collections.ObservableList;
import javafx.scene.control.MultipleSelectionModel;

public class DefaultDocumentListModel implements DocumentListModel {

    /**
     * Owns the composition queue and the model's listeners, and forwards each queue event as an
     * event of the same kind and range.
     */
    private static class DocumentCache implements IndexedListListener {
        /**
         * Holds the listeners added through the model; its listener count decides whether the
         * cache is registered on the queue.
         */
        private final IndexedListChangeSupport changeSupport;
        private final CompositionQueue compositionQueue;

        DocumentCache(final DefaultDocumentListModel source, final CompositionQueue queue) {
            changeSupport = new IndexedListChangeSupport(source);
            compositionQueue = queue;
        }

        public CompositionQueue getCompositionQueue() {
            return compositionQueue;
        }

        /**
         * Registers on the queue only when the count is zero before the add, so the first listener
         * subscribes the cache and later ones do not add it again.
         */
        public void addModelListener(final IndexedListListener listener) {
            final int listenerCount = changeSupport.getListenerCount();
            if (listenerCount == 0) {
                compositionQueue.addQueueListener(this);
            } // if
            changeSupport.addIndexedListListener(listener);
        }

        /**
         * The count is read after removing, so the queue subscription is dropped when the last
         * model listener goes; adding one again later re-subscribes.
         */
        public void removeModelListener(final IndexedListListener listener) {
            changeSupport.removeIndexedListListener(listener);
            final int listenerCount = changeSupport.getListenerCount();
            if (listenerCount == 0) {
                compositionQueue.removeQueueListener(this);
            } // if
        }

        /**
         * Each relay detaches the cache from the queue while it fires and re-attaches afterwards,
         * so any event the queue fires while model listeners run, for instance because one of them
         * changes the queue, is not relayed in that window.
         */
        public void itemsInserted(final IndexedListEvent event) {
            final int firstIndex = event.getFirstIndex();
            final int lastIndex = event.getLastIndex();
            compositionQueue.removeQueueListener(this);
            changeSupport.fireItemsInsertedEvent(firstIndex, lastIndex);
            compositionQueue.addQueueListener(this);
        }

        public void itemsUpdated(final IndexedListEvent event) {
            final int firstIndex = event.getFirstIndex();
            final int lastIndex = event.getLastIndex();
            compositionQueue.removeQueueListener(this);
            changeSupport.fireItemsUpdatedEvent(firstIndex, lastIndex);
            compositionQueue.addQueueListener(this);
        }

        public void itemsWillBeReplaced(final IndexedListEvent event) {
            final int firstIndex = event.getFirstIndex();
            final int lastIndex = event.getLastIndex();
            compositionQueue.removeQueueListener(this);
            changeSupport.fireItemsWillBeReplacedEvent(firstIndex, lastIndex);
            compositionQueue.addQueueListener(this);
        }

        public void itemsReplaced(final IndexedListEvent event) {
            final int firstIndex = event.getFirstIndex();
            final int lastIndex = event.getLastIndex();
            compositionQueue.removeQueueListener(this);
            changeSupport.fireItemsReplacedEvent(firstIndex, lastIndex);
            compositionQueue.addQueueListener(this);
        }

        /**
         * Removal events are relayed with their index list rather than a first/last range.
         */
        public void itemsWillBeRemoved(final IndexedListEvent event) {
            compositionQueue.removeQueueListener(this);
            changeSupport.fireItemsWillBeRemovedEvent(event.getIndexes());
            compositionQueue.addQueueListener(this);
        }

        public void itemsRemoved(final IndexedListEvent event) {
            compositionQueue.removeQueueListener(this);
            changeSupport.fireItemsRemovedEvent(event.getIndexes());
            compositionQueue.addQueueListener(this);
        }
    }

    private final SubmissionQueue submissionQueue;
    /**
     * Built last in the constructor, after the other fields are set.
     */
    private final DocumentCache documentCache;
    /**
     * Null until setDocumentFactory is called.
     */
    private DocumentFactory documentFactory;
    /**
     * Null until setActionManager is called; the action methods below check for it.
     */
    private DocumentListActionManager actionManager;

    /** Creates a model backed by the given composition and submission queues. */
    public DefaultDocumentListModel(final CompositionQueue compositionQueue,
            final SubmissionQueue submissionQueue) {
        super();

        this.submissionQueue = submissionQueue;
        documentFactory = null;
        actionManager = null;
        documentCache = new DocumentCache(this, compositionQueue);
    }

    /**
     * Return the SubmissionQueue used to submit files.
     *
     * @return {@link SubmissionQueue}
     */
    @Override
    public SubmissionQueue getSubmissionQueue() {
        return submissionQueue;
    }

    @Override
    public int getDocumentCount() {

        return documentCache.getCompositionQueue().getDocumentCount();
    }

    @Override
    public ComposedDocument getDocument(final int index) {

        return documentCache.getCompositionQueue().getDocument(index);
    }

    @Override
    public int insertDocument(final int index, final ComposedDocument document) {

        return 0;
    }

    @Override
    public void moveDocument(final int currentIndex, final int toIndex) {

        documentCache.getCompositionQueue().moveDocument(currentIndex, toIndex);
    }

    @Override
    public int removeDocument(final int index) {

        // Returns the queue's document count after the removal, not the removed index.
        documentCache.getCompositionQueue().removeDocument(index);
        return documentCache.getCompositionQueue().getDocumentCount();
    }

    @Override
    public int removeDocuments(final List<Integer> indexes) {

        // The index list is turned into document UUID strings before any removal starts, because
        // the argument is evaluated before removeDocumentsById runs. For indexes [1, 3], both
        // UUIDs are read first, so the document at 3 cannot be shifted to 2 by the first removal
        // and the wrong one removed.
        documentCache.getCompositionQueue().removeDocumentsById(indexes.stream()
                .map(index -> documentCache.getCompositionQueue().getDocument(index).getDocumentUUID().toString()).collect(Collectors.toList()));
        // As in removeDocument, the result is the remaining document count.
        return documentCache.getCompositionQueue().getDocumentCount();
    }

    @Override
    public void removeAllDocuments() {

        documentCache.getCompositionQueue().clear();
    }

    @Override
    public int getIndex(final ComposedDocument document) {

        return documentCache.getCompositionQueue().indexOf(document);
    }

    @Override
    public DocumentFactory getDocumentFactory() {

        return documentFactory;
    }

    @Override
    public void addListListener(final IndexedListListener listener) {

        documentCache.addModelListener(listener);
    }

    @Override
    public void removeListListener(final IndexedListListener listener) {

        documentCache.removeModelListener(listener);
    }

    @Override
    public ComposedDocument[] getSelectedDocuments(
            final MultipleSelectionModel<?> selectionModel) {

        // The first and last entries of the selected-index list bound the scan below; an empty
        // list gives -1 for both.
        final ObservableList selectedIndices = selectionModel.getSelectedIndices();
        final int minSelectionIndex = selectedIndices.isEmpty() ? -1 : (Integer) selectedIndices.get(0);
        final int maxSelectionIndex = selectedIndices.isEmpty() ? -1 : (Integer) selectedIndices
                .get(selectedIndices.size() - 1);
        // Emptiness comes from the selection model itself; when it is empty the loop is skipped
        // and a zero-length array is returned.
        final boolean isSelectionEmpty = selectionModel.isEmpty();
        final Collection<ComposedDocument> selection = new LinkedList<>();
        if (!isSelectionEmpty) {
            // Every index in the bounded range is tested with isSelected, so the documents come
            // out in ascending index order. With selected indices [2, 5], indexes 2 to 5 are
            // checked and the documents at 2 and 5 are added.
            for (int i = minSelectionIndex; i <= maxSelectionIndex; i++) {
                if (selectionModel.isSelected(i)) {
                    final ComposedDocument document = documentCache
                            .getCompositionQueue().getDocument(i);
                    selection.add(document);
                } // if
            } // for
        } // if
        // The linked list is copied into an array sized to the number of documents found.
        final ComposedDocument[] selectedDocuments = new ComposedDocument[selection
                .size()];
        selection.toArray(selectedDocuments);

        return selectedDocuments;
    }

    @Override
    public String getDefaultActionKey() {

        // Without an action manager there is no default action key.
        return (actionManager == null) ? null
                : actionManager.getDefaultActionKey();
    }

    @Override
    public String[] getEligibleActionKeys(
            final MultipleSelectionModel<?> selectionModel) {

        // Without an action manager no action is eligible, shown as an empty array rather than
        // null.
        return (actionManager == null) ? new String[0]
                : actionManager.getEligibleActionKeys(this, selectionModel);
    }

    @Override
    public DocumentListActionHandler getActionHandler(final String actionKey) {

        // Any key gives a null handler while no action manager is set.
        return (actionManager == null) ? null
                : actionManager.getActionHandler(actionKey);
    }

    @Override
    public void setDocumentFactory(final DocumentFactory documentFactory) {

        this.documentFactory = documentFactory;
    }

    @Override
    public void setActionManager(final DocumentListActionManager actionManager) {

        this.actionManager = actionManager;
    }

    @Override
    public DocumentListActionManager getActionManager() {

        return actionManager;
    }

	/**
	 * Only hot folder documents can match. A plain document (not part of a multipage PDF and not
	 * cropped) matches when its attribute path equals the given path. A multipage part or cropped
	 * document matches on its original file path, or else when its attribute path equals its
	 * source's canonical path, whatever the given path is. An index is added once for each path that matches, so it
	 * can appear several times. An empty path list gives an empty result.
	 */
	@Override
	public List<Integer> getDocumentsIndexes(List<String> documentsPath) {
		List<Integer> indexes = new ArrayList<>();
		// The outer loop runs over documents and the inner loop over paths, so indexes come out in
		// ascending document order with repeats next to each other.
		for (int i = 0; i < getDocumentCount(); i++) {
			ComposedDocument currentDocument = getDocument(i);

			// With paths [a, b], a plain document 0 whose attribute path is a adds 0 once; a
			// cropped document 1 whose attribute path equals its source's canonical path adds 1
			// for each of the two paths, giving [0, 1, 1].
			for (String documentPath : documentsPath) {

				if (currentDocument.isHotFolderDocument()) {

					// Documents that are neither a multipage part nor cropped are compared only by
					// attribute path.
					if (!currentDocument.isPartOfMultipagePdf() && !currentDocument.isCroppedDocument()) {

						if (currentDocument.getDocumentAttributes().getPath().equals(documentPath)) {

							indexes.add(i);
						} // if
					} 
					else {

						// Multipage parts and cropped documents are first compared on the file
						// path they were split or cropped from.
						if (currentDocument.getOriginalFilePath().equals(documentPath)) {

							indexes.add(i);
						} else {
							// This check does not use documentPath, so it gives the same answer on
							// every pass of the inner loop.
							if (currentDocument.getDocumentAttributes().getPath().equals(currentDocument
									.getDocumentSource().getCanonicalPath())) {

								indexes.add(i);
							} // if
						}
					} // if
				} // if
			} // for
		} // for
		// Returns a new list; an empty document list or path list gives an empty one.
		return indexes;
	}
}
