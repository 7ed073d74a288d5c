/**
 * Puts every JAXB type of this package in the submission namespace, with local elements qualified.
 */
@XmlSchema(namespace = "http://obis.syveno.com/sei/api/service/submission", elementFormDefault = XmlNsForm.QUALIFIED)
package com.syveno.obis.sei.api.service.submission;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
