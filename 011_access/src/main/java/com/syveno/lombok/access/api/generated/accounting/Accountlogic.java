/*
 * JAXB reads an accountlogic document into its ticket and fields children through field access.
 * There are no setters, and either getter returns null when its element is absent.
 */
package com.syveno.lombok.access.api.generated.accounting;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The root element {@code <accountlogic>} of an accounting definition: the ticket and the fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "accountlogic")
public class Accountlogic {

	@XmlElement(name = "ticket")
	protected Ticket ticket;
	@XmlElement(name = "fields")
	protected Fields fields;

	public Ticket getTicket() {
		return ticket;
	}

	public Fields getFields() {
		return fields;
	}
}
