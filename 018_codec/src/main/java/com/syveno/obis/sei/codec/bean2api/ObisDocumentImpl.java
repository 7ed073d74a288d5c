/*
 * Adapts an OBIS submission Document to CommonDocument by copying its id, name and notes and
 * parsing its URI string into a java.net.URI when the object is built. A missing or malformed URI
 * does not stop construction; getUri then returns null, and only the malformed case is logged as a
 * warning.
 */
package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.submission.CommonDocument;
import com.syveno.obis.sei.api.data.submission.Document;

import java.net.URI;
import java.net.URISyntaxException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ObisDocumentImpl implements CommonDocument {
	private final String documentId;
	private final String documentName;
	private final URI documentUri;
	private final String documentNotes;
	
	public ObisDocumentImpl(Document document) {
		documentId = document.getDocumentId();
		documentName = document.getDocumentName();
		documentUri = decodeUri(document);
		documentNotes = document.getDocumentNotes();
	}

	@Override
	public String getId() {
		return documentId;
	}
	
	@Override
	public String getName() {
		return documentName;
	}
	
	@Override
	public URI getUri() {
		return documentUri;
	}
	
	@Override
	public String getNotes() {
		return documentNotes;
	}
	
	public static final CommonDocument decodeDocument(Document document) {
		return new ObisDocumentImpl(document);
	}
	
	/**
	 * Returns null both when the bean has no URI and when parsing throws URISyntaxException, so
	 * the result alone cannot tell the two apart; only the log level does.
	 */
	private static final URI decodeUri(Document document) {
		URI uri = null;
		String uriAsString = document.getDocumentUri();

		if (uriAsString != null) {
			try {
				uri = new URI(uriAsString);
				
			} catch (URISyntaxException ex) {
				// Ignore the document URI because it is not valid.
				String msg = "The document URI is not valid - " + ex.getMessage();
				logger.warn(msg);
			}
		} else 	if (logger.isDebugEnabled()) {
			String msg = "The document URI is optional and was not specified";
			logger.debug(msg);			
		}

		return uri;
	}
	
	private static final Logger logger = LogManager.getLogger(ObisDocumentImpl.class);
}
