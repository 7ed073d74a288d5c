/*
 * Holds the eight identity strings of a finisher as JAXB binds them through field access. Each
 * getter returns its field as read, null when the element is missing. No value is parsed, checked
 * or combined with another here.
 */
package com.syveno.schemas.ws.wave.data.device;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * The identity of a finisher as the printer describes it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class FinisherDescription {

	/**
	 * All eight fields are plain strings; nothing here compares the key or the version to
	 * anything.
	 */
	protected String finisherInfo;
	protected String finisherKey;
	protected String finisherLocation;
	protected String finisherMakeAndModel;
	protected String finisherModel;
	protected String finisherName;
	protected String finisherType;
	protected String finisherVersion;

	public String getFinisherInfo() {
		return finisherInfo;
	}

	public String getFinisherKey() {
		return finisherKey;
	}

	public String getFinisherLocation() {
		return finisherLocation;
	}

	public String getFinisherMakeAndModel() {
		return finisherMakeAndModel;
	}

	public String getFinisherModel() {
		return finisherModel;
	}

	public String getFinisherName() {
		return finisherName;
	}

	public String getFinisherType() {
		return finisherType;
	}

	public String getFinisherVersion() {
		return finisherVersion;
	}
}
