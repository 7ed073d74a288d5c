/**
 * Puts this package's types in one namespace, with element names namespace-qualified.
 */
@XmlSchema(namespace = "http://obis.syveno.com/sei/api/service/capabilities", elementFormDefault = XmlNsForm.QUALIFIED)
package com.syveno.obis.sei.api.service.capabilities;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
