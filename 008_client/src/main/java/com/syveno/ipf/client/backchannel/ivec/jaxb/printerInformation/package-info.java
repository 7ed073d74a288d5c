/**
 * Qualifies the elements of these classes with the common namespace, while Cmd's root element sets
 * an empty namespace instead.
 */
@XmlSchema(namespace = "http://www.canon.com/ns/cmd/2008/07/common/", elementFormDefault = XmlNsForm.QUALIFIED)
package com.syveno.ipf.client.backchannel.ivec.jaxb.printerInformation;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
