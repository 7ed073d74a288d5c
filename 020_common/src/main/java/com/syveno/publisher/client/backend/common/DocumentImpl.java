/*
 * Adapts a composed document into the CommonDocument view used for submission, copying its name,
 * source and data layout under a caller-supplied UUID. Instances come only from the static
 * factory; the URI is computed once at construction, and package-private getters expose the
 * source, layout and payload length.
 */
package com.syveno.publisher.client.backend.common;

import com.syveno.common.api.submission.CommonDocument;
import com.syveno.lombok.access.DataLayout;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.DocumentSource;

import java.io.File;
import java.net.URI;
import java.util.UUID;

class DocumentImpl implements CommonDocument {

	private UUID documentId;
	private String documentName;
	private String documentNotes;
	private DocumentSource documentSource;
	private final DataLayout dataLayout;

	private URI documentUri;

	private DocumentImpl(ComposedDocument document, UUID uuid) {
		
		this.documentId = uuid;
		this.documentName = document.getName();
		// Notes start as an empty string rather than null, so getNotes callers receive a non-null
		// value.
		this.documentNotes = "";


		this.documentSource = document.getDocumentSource();
		this.dataLayout = document.getDocumentAttributes().getDataLayout();
		this.documentUri = toUri(documentSource);
		
		
	}

	@Override
	public String getId() {
		return documentId.toString();
	}

	@Override
	public String getName() {
		return documentName;
	}

	@Override
	public String getNotes() {
		return documentNotes;
	}

	@Override
	public URI getUri() {
		return documentUri;
	}

	/**
	 * An empty layout falls back to the full source length; otherwise the layout's own data length
	 * is reported.
	 */
	long getTicketLessDataLength() {
		return dataLayout.isEmpty() ? documentSource.getLength(): dataLayout.getDataLength();
	}

	DocumentSource getDocumentSource() {
		return documentSource;
	}
	
	DataLayout getDataLayout() {
		return dataLayout;
	}

	
	/**
	 * Wraps the canonical path in a File to obtain a file URI.
	 */
	private static URI toUri(DocumentSource documentSource) {
		String path = documentSource.getCanonicalPath();
		File fileSource = new File(path);
		return fileSource.toURI();
	}
	
	static final DocumentImpl createDocument(ComposedDocument document, UUID uuid) {
		return new DocumentImpl(document, uuid);
	}

}
