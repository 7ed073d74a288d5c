/*
 * Callback that performs one keyed action on a document list model and its selection.
 */
package com.syveno.publisher.client.ui.application;

import javafx.scene.control.MultipleSelectionModel;

public interface DocumentListActionHandler {
			
	public void actionPerformed(DocumentListModel listModel, MultipleSelectionModel<?> selectionModel, String actionKey);
}
