/**
 * Sets the XML namespace that JAXB uses for the job ticket types.
 */
@XmlSchema(namespace = "http://publisher.syveno.com/persistency/ojz")
package com.syveno.publisher.persistency.ojz;

import javax.xml.bind.annotation.XmlSchema;
