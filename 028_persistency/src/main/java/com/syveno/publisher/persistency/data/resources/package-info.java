/**
 * Sets the XML namespace that JAXB uses for this package's schema types.
 */
@XmlSchema(namespace = "http://publisher.syveno.com/persistency/data/resources")
package com.syveno.publisher.persistency.data.resources;

import javax.xml.bind.annotation.XmlSchema;
