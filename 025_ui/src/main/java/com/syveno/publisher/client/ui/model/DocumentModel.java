package com.syveno.publisher.client.ui.model;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ICommonSettingsModel;

/**
 * A document model sets all parameters of a document.
 * It is used to collect all presentation properties and to prepare them for printing.
 * 
 */
public interface DocumentModel extends GenericModel, ICommonSettingsModel {
	
	public ComposedDocument getSelectedDocument();
	
	/**
	 * The whole selection. Its first entry is the one getSelectedDocument returns.
	 */
	public ComposedDocument[] getSelectedDocumentArray();
	
    public void setPrintSpecModel(PrintSpecModel model_p);
	
	public PrintSpecModel getPrintSpecModel();

	/**
	 * True when the selection holds more than one document.
	 */
	boolean isComposedModel();

	void markErrorPresent(boolean state_p);
	
	public boolean hasErrors();
	
}
