package com.syveno.publisher.client.ui.model;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.DocumentSource;
import com.syveno.publisher.client.data.composition.QueueAssignation;

/**
 * Model transforming methods to a distinct document definition ({@link ComposedDocument}).
 * 
 */
public interface DocumentFactory {
	
	/**
	 * Get the printer queue to be used by the current print job.
	 * 
	 * @return The queue assignation. Never null.
	 */
	public QueueAssignation getQueueAssignation();

	/**
	 * Compose a new document form the definition and the current settings of the model.
	 * 
	 * @param source_p
	 *        The definition. May not be null.
	 * @return The composed document. Never null.
	 */
	public ComposedDocument createDocument(DocumentSource source_p);

	/**
	 * Compose a new document form the given definition.
	 * 
	 * @param doc_p
	 *        The definition. May not be null.
	 * @return The composed document.
	 */
	public ComposedDocument createDocument(ComposedDocument doc_p);
	
}
