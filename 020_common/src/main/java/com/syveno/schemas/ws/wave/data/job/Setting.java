/*
 * Name and value pair with no setters; values reach the protected fields only through field
 * binding, as JAXB does, or a subclass.
 */
package com.syveno.schemas.ws.wave.data.job;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A job setting given as a name and its value in text form.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Setting {

	protected String name;
	protected String value;

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
