package com.syveno.lombok.access.api.generated.jobfile;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The element {@code <documents>}: the documents of a queue.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Documents {

	@XmlElement(name = "document")
	protected List<DocumentType> document;

	/**
	 * Returns the live list, never null.
	 */
	public List<DocumentType> getDocument() {
		if (document == null) {
			document = new ArrayList<DocumentType>();
		}
		return document;
	}
}
