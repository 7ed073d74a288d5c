/**
 * Assigns this package's elements one shared namespace with qualified local elements; Cmd
 * overrides it.
 */
@XmlSchema(namespace = "http://www.canon.com/ns/cmd/2008/07/common/", elementFormDefault = XmlNsForm.QUALIFIED)
package com.syveno.ipf.client.backchannel.ivec.jaxb.startResourceResponse;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
