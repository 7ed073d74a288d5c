/*
 * Supplies what a document list offers: the number of actions, the default key, the keys eligible
 * for a selection, and a handler per key.
 */
package com.syveno.publisher.client.ui.application;

import javafx.scene.control.MultipleSelectionModel;

public interface DocumentListActionManager {
	
	public int getAvailableActionCount();
	
	public String getDefaultActionKey();
	
	public String[] getEligibleActionKeys(DocumentListModel listModel, MultipleSelectionModel<?> selectionModel);
	
	public DocumentListActionHandler getActionHandler(String actionKey);
}
