package com.syveno.obis.sei.api.data.tracking;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A note on a document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentNote")
public class DocumentNote {

}
