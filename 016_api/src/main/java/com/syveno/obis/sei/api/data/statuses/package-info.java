/**
 * Binds the package's types to one namespace with qualified element names.
 */
@XmlSchema(namespace = "http://obis.syveno.com/sei/api/data/statuses", elementFormDefault = XmlNsForm.QUALIFIED)
package com.syveno.obis.sei.api.data.statuses;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
