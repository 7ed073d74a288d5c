/**
 * Declares the XML namespace that JAXB uses for this package's mapped types.
 */
@XmlSchema(namespace = "http://publisher.syveno.com/persistency/data/rendering")
package com.syveno.publisher.persistency.data.rendering;

import javax.xml.bind.annotation.XmlSchema;
