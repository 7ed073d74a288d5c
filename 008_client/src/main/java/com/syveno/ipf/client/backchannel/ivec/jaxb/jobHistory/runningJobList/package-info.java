/**
 * Qualifies elements mapped here with the common namespace, though Cmd declares its root element
 * namespace empty.
 */
@XmlSchema(namespace = "http://www.canon.com/ns/cmd/2008/07/common/", elementFormDefault = XmlNsForm.QUALIFIED)
package com.syveno.ipf.client.backchannel.ivec.jaxb.jobHistory.runningJobList;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
