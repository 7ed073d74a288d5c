/*
 * Contract for an indexed list of composed documents tied to a submission queue, with list
 * listeners, a document factory and a pluggable action manager. The Swing list actions read from
 * it the eligible keys, the default key and the handler to run.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.events.IndexedListListener;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.ui.model.DocumentFactory;

import java.util.List;

import javafx.scene.control.MultipleSelectionModel;

public interface DocumentListModel {
	
	public SubmissionQueue getSubmissionQueue();
	
	public void setDocumentFactory(DocumentFactory factory);
	
	public void setActionManager(DocumentListActionManager actionManager);
	
	public DocumentListActionManager getActionManager();
	
	public int getDocumentCount();
	
	public ComposedDocument getDocument(int documentIndex);
	
	public int insertDocument(int index, ComposedDocument document);
	
	public void moveDocument(int oldIndex, int newIndex);
	
	public int removeDocument(int documentIndex);
	
	public int removeDocuments(List<java.lang.Integer> documentsIndeces);
	
	public void removeAllDocuments();
	
	public int getIndex(ComposedDocument document);
	
	public void addListListener(IndexedListListener indexedListListener);
	
	public void removeListListener(IndexedListListener indexedListListener);
	
	public DocumentFactory getDocumentFactory();
	
	public ComposedDocument[] getSelectedDocuments(MultipleSelectionModel<?> selectionModel);
	
	public String getDefaultActionKey();
	
	/**
	 * DocumentListActionFactory.updateActionState enables only the actions whose keys appear in
	 * this array, and the view action also needs viewer support; an action missing here is
	 * disabled, not removed.
	 */
	public String[] getEligibleActionKeys(MultipleSelectionModel<?> selectionModel);
	
	/**
	 * DocumentListAction looks the handler up on every trigger and passes its own model, selection
	 * and key; a null result makes the action do nothing.
	 */
	public DocumentListActionHandler getActionHandler(String actionKey);
	
	public java.util.List<Integer> getDocumentsIndexes(List<String> compositionNames);
}
