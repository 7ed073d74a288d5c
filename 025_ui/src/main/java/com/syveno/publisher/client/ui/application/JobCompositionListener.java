/*
 * Forwards change events from an indexed document list to a DocumentsCompositionController,
 * running each update on the JavaFX application thread through Platform.runLater. Inserts add
 * documents, updates and replacements refresh the affected index range, and removals first reset
 * the document model when nothing is left selected.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.data.events.IndexedListEvent;
import com.syveno.publisher.client.data.events.IndexedListListener;

import javafx.application.Platform;

public class JobCompositionListener implements IndexedListListener {

	private DocumentsCompositionController docComposition;

	public JobCompositionListener(DocumentsCompositionController docComposition) {
		this.docComposition = docComposition;
	}

	@Override
	public void itemsInserted(IndexedListEvent event) {
		Platform.runLater(() ->{
			// Only the event's last index is passed on; the first index is not used.
			docComposition.addDocumentsToDisplayedList(event.getLastIndex());

		});
	}

	@Override
	public void itemsUpdated(IndexedListEvent event) {
		Platform.runLater(() -> refreshDocuments(event));
	}

	@Override
	public void itemsWillBeReplaced(IndexedListEvent event) {
		//do nothing
	}

	@Override
	public void itemsReplaced(IndexedListEvent event) {
		Platform.runLater(() -> refreshDocuments(event));
	}

	@Override
	public void itemsWillBeRemoved(IndexedListEvent event) {
		//do nothing
		
	}

	@Override
	public void itemsRemoved(IndexedListEvent event) {
		Platform.runLater(() -> {
			// If nothing is selected any more, reset the document model and the job name
			if(docComposition.getSelectedItemsInHierarchy().size() < 1){
				docComposition.regenerateDocumentModel(null, null, false);
				docComposition.updateJobName();
				docComposition.markAsSingleFileSelected();
			}
			docComposition.removeDocuments(event.getIndexes());

		});
	}

	/**
	 * Puts the two event indices in ascending order so the loop always counts upward. For example,
	 * first 5 and last 2 refresh 2, 3, 4 and 5, and equal indices refresh a single row. The print
	 * state is updated afterwards, and the model is regenerated from the original last index.
	 */
	private void refreshDocuments(IndexedListEvent event){
		int firstIndex = event.getFirstIndex();
		int lastIndex = event.getLastIndex();
		int from = firstIndex;
		int to = lastIndex;
		if (firstIndex < lastIndex){
			from = firstIndex;
			to = lastIndex;
		}else{
			from = lastIndex;
			to = firstIndex;
		}
		for(int index = from; index <= to; index++){
			docComposition.updateDisplayedDocument(index);
		}
		
		docComposition.updatePrintState();

		docComposition.regenerateDocumentAndChangeModelIfNeeded(lastIndex);
	}

}
