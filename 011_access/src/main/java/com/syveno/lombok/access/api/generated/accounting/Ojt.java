package com.syveno.lombok.access.api.generated.accounting;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The element {@code <ojt>}: the job ticket setting that carries the accounting data.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Ojt {

	@XmlElement(name = "setting")
	protected Setting setting;

	public Setting getSetting() {
		return setting;
	}
}
