/*
 * JAXB data holder bound by field access; getFoldPrograms returns null when the document had no
 * fold programs element.
 */
package com.syveno.schemas.ws.wave.data.device;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * What a finisher can process: its fold programs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class FinisherProcessingSupported {

	protected FoldPrograms foldPrograms;

	public FoldPrograms getFoldPrograms() {
		return foldPrograms;
	}
}
