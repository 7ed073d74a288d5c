/**
 * Puts every element of this package's JAXB classes in one namespace, including nested elements,
 * not just roots, since the form is qualified.
 */
@XmlSchema(namespace = "http://www.syveno.com/publisher/common/media_size", elementFormDefault = XmlNsForm.QUALIFIED)
package com.syveno.ipf.client.backchannel.codec.media_size;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
