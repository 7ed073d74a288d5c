/**
 * Sets this package's default element namespace, with elements qualified unless a class overrides
 * it.
 */
@XmlSchema(namespace = "http://www.canon.com/ns/cmd/2008/07/common/", elementFormDefault = XmlNsForm.QUALIFIED)
package com.syveno.ipf.client.backchannel.ivec.jaxb.endResourceResponse;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
