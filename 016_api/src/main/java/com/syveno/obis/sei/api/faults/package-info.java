/**
 * Puts every bound type of this package in one namespace, with qualified elements.
 */
@XmlSchema(namespace = "http://obis.syveno.com/sei/api/faults", elementFormDefault = XmlNsForm.QUALIFIED)
package com.syveno.obis.sei.api.faults;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
