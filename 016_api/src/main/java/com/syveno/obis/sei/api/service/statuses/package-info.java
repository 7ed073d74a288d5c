/**
 * Qualifies the elements of every bean in this package with the statuses service namespace.
 */
@XmlSchema(namespace = "http://obis.syveno.com/sei/api/service/statuses", elementFormDefault = XmlNsForm.QUALIFIED)
package com.syveno.obis.sei.api.service.statuses;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
