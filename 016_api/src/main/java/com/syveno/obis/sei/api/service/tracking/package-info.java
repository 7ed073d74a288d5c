/**
 * Binds this package's JAXB types to the tracking namespace with qualified elements.
 */
@XmlSchema(namespace = "http://obis.syveno.com/sei/api/service/tracking", elementFormDefault = XmlNsForm.QUALIFIED)
package com.syveno.obis.sei.api.service.tracking;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
