/**
 * Places this package's types in the control namespace with qualified element names.
 */
@XmlSchema(namespace = "http://obis.syveno.com/sei/api/service/control", elementFormDefault = XmlNsForm.QUALIFIED)
package com.syveno.obis.sei.api.service.control;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
