package com.syveno.publisher.client.ui.model;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ICommonSettingsModel;

/**
 * The default document model implementation.
 * 
 */
public class DefaultDocumentModel extends GenericModelHelper implements DocumentModel {
	
	/**
	 * Create a new model with the given properties set.
	 * 
	 * @param sources_p
	 *        The binding. May not be null or empty.
	 * @param model_p
	 *        The print spec model. May not be null.
	 */
    public DefaultDocumentModel(ComposedDocument[] sources_p,PrintSpecModel model_p) {
		// The array is stored as given, so later changes by the caller show through.
		this.documents = sources_p;
		this.model = model_p;
    }
    
    /**
     * Create a new model with the given properties set.
     * 
     * @param source_p
     *        The definition of the document. May not be null.
     * @param model_p
     *        The print spec model. May not be null.
     */
    public DefaultDocumentModel(ComposedDocument source_p,PrintSpecModel model_p) {
		// A single document is wrapped in a one-element array, so isComposedModel is false for
		// this model.
		this.documents = new ComposedDocument[]{source_p};
		this.model = model_p;
    }
    
	/**
	 * Create a new empty model.
	 */
	public DefaultDocumentModel() {
		// With no documents, getSelectedDocument returns null and getSettingsType reports
		// TEMPLATE.
		this.documents = null;
		this.model = null;
	}


	/*
	 * Implementation of DocumentModel.
	 */
	@Override
	public void setPrintSpecModel(PrintSpecModel model_p) {
		final PrintSpecModel oldValue = this.model;
		this.model = model_p;
		// All setters use the DocumentModel interface name as the property name, so listeners
		// cannot tell from the name which value changed.
		firePropertyChange(DocumentModel.class.getName(), oldValue, model_p);
	}
	
	@Override
	public PrintSpecModel getPrintSpecModel() {
		return model;
	}

	@Override
	public ComposedDocument getSelectedDocument() {
		if(documents==null) return null;
		// Throws ArrayIndexOutOfBoundsException if an empty array was given to the array
		// constructor.
		return documents[0];
	}
	
	@Override
	public ComposedDocument[] getSelectedDocumentArray() {
		// Checked only with assertions enabled. Otherwise null or an empty array is returned as it
		// is.
		assert documents!=null && documents.length>0;
		return documents;
	}

	@Override
	public boolean isComposedModel() {
		if(documents==null) return false;
		// Composed means more than one document. One document is not composed.
		return documents.length>1;
	}
	
	@Override
	public void markErrorPresent(boolean state_p) {
		// do nothing
		
	}

	@Override
	public ICommonSettingsModel.SettingsType getSettingsType() {
		// Null or empty documents select template settings, and any documents select
		// document-selection settings.
		if (documents == null || documents.length == 0) {
			return ICommonSettingsModel.SettingsType.TEMPLATE;
		} else {
			return ICommonSettingsModel.SettingsType.DOCUMENT_SELECTION;
		}
	}

	/**
	 * Set a definition of the underlying document.
	 * 
	 * @param sources_p
	 *        The document. May not be null or empty.
	 */
    public void setSelectedDocumentList(ComposedDocument[] sources_p) {
		assert sources_p!=null && sources_p.length > 0;
		
		final ComposedDocument[] oldValue = this.documents;
		this.documents = sources_p;
		firePropertyChange(DocumentModel.class.getName(), oldValue,
				sources_p);
	}
    
    /**
     * Set the definition of the underlying document.
     * 
     * @param source_p
     *        The document. May not be null.
     */
    public void setSelectedDocument(ComposedDocument source_p) {
		assert source_p!=null;
		
		final ComposedDocument[] oldValue = this.documents;
		this.documents = new ComposedDocument[]{source_p};
		firePropertyChange(DocumentModel.class.getName(), oldValue,
				documents);
	}
    
	/**
	 * The defined document.
	 */
	private ComposedDocument[] documents;

	/**
	 * The print spec model.
	 */
	private PrintSpecModel model;


	@Override
	public boolean hasErrors() {
		// Always reports no errors, and markErrorPresent has no effect on this.
		return false;
	}
	
	
}
