/**
 * Sets the XML namespace that JAXB uses for the stamping schema types.
 */
@XmlSchema(namespace = "http://publisher.syveno.com/persistency/data/stamping")
package com.syveno.publisher.persistency.data.stamping;

import javax.xml.bind.annotation.XmlSchema;
