/**
 * Puts this package's XML elements in one namespace, qualifying nested elements unless overridden.
 */
@XmlSchema(namespace = "http://www.canon.com/ns/cmd/2008/07/common/", elementFormDefault = XmlNsForm.QUALIFIED)
package com.syveno.ipf.client.backchannel.ivec.jaxb.receiveDataResponse;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
