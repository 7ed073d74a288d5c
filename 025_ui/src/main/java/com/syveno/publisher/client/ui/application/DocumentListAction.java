package com.syveno.publisher.client.ui.application;

import java.awt.event.ActionEvent;

import javafx.scene.control.MultipleSelectionModel;

import javax.swing.AbstractAction;

/**
 * The class extends the super class AbstractAction.
 * This action function is used to handle the buttons operations 
 *
 */
public class DocumentListAction extends AbstractAction {

	/*
	 * Action keys
	 */
	public static final String EDIT_SELECTED_DOCUMENTS = "EditSelectedDocuments";
	/**
	 * These values equal the private keys in DocumentListActionFactory. Actions created there
	 * carry those strings as their actionKey.
	 */
	public static final String VIEW_SELECTED_DOCUMENTS = "ViewSelectedDocuments";
	public static final String MOVE_UP_SELECTED_DOCUMENTS = "MoveUpSelectedDocuments";
	public static final String MOVE_DOWN_SELECTED_DOCUMENTS = "MoveDownSelectedDocuments";
	public static final String REMOVE_SELECTED_DOCUMENTS = "RemoveSelectedDocuments";
	
	private DocumentListModel listModel;
	private MultipleSelectionModel<?> selectionModel;
	private String actionKey;
	
	/**
	 * The class constructor 
	 * @param actionKey - The action operation to handle (EDIT, VIEW, MOVE UP/DOWN, REMOVE)
	 * @param listModel
	 * @param selectionModel
	 */
	public DocumentListAction(String actionKey, DocumentListModel listModel, MultipleSelectionModel<?> selectionModel) {
		this.listModel = listModel;
		this.selectionModel = selectionModel;
		this.actionKey = actionKey;
	}
	
	/**
	 * Return the current list model
	 * @return listModel
	 */
	public DocumentListModel getListModel() {
		return listModel;
	}
	
	/**
	 * Return the current selection model
	 * @return selectionModel
	 */
	public MultipleSelectionModel<?> getSelectionModel() {
		return selectionModel;
	}
	
	/**
	 * Return the current action to handle
	 * @return actionKey
	 */
	public String getActionKey() {
		return actionKey;
	}
	
	/**
	 * Return the actionHandler (defined in the DocumentListModel) to perform the current action
	 * invokes the method actionPerformed
	 */
	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		// The handler is looked up on every invocation, so the model can change handlers at any
		// time. A key with no handler does nothing.
		DocumentListActionHandler actionHandler = listModel.getActionHandler(actionKey);
		if (actionHandler != null) {
			actionHandler.actionPerformed(listModel, selectionModel, actionKey);
		}
	}
}
