/*
 * JAXB holder read by field access; getFinisher creates the list on its first call, so callers get
 * an empty, modifiable list rather than null when no finisher element was read.
 */
package com.syveno.schemas.ws.wave.data.device;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * The finishing units the printer reports on its printer-monitoring page: one entry per finisher.
 * Read with a declared type, so the root element may have any name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class FinishingUnits {

	protected List<Finisher> finisher;

	public List<Finisher> getFinisher() {
		if (finisher == null) {
			finisher = new ArrayList<Finisher>();
		}
		return finisher;
	}
}
