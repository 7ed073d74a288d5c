/**
 * Places every type of this package in the locales namespace, with qualified child elements.
 */
@XmlSchema(namespace = "http://obis.syveno.com/sei/api/data/locales", elementFormDefault = XmlNsForm.QUALIFIED)
package com.syveno.obis.sei.api.data.locales;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
