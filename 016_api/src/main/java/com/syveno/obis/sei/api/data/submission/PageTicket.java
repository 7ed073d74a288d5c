package com.syveno.obis.sei.api.data.submission;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Ticket of a page in a document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PageTicket")
public class PageTicket {

}
