/*
 * Binds one finisher entry: a description and the processing it supports. Both stay null when
 * their elements are absent, since JAXB fills them through field access and nothing else sets
 * them.
 */
package com.syveno.schemas.ws.wave.data.device;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * One finisher: its description and, when it folds, the fold programs it supports.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Finisher {

	protected FinisherDescription finisherDescription;
	protected FinisherProcessingSupported finisherProcessingSupported;

	public FinisherDescription getFinisherDescription() {
		return finisherDescription;
	}

	public FinisherProcessingSupported getFinisherProcessingSupported() {
		return finisherProcessingSupported;
	}
}
