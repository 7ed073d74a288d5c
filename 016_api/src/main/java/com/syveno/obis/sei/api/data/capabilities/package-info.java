/**
 * Places every bound type of this package in one namespace, with qualified element names.
 */
@XmlSchema(namespace = "http://obis.syveno.com/sei/api/data/capabilities", elementFormDefault = XmlNsForm.QUALIFIED)
package com.syveno.obis.sei.api.data.capabilities;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
