/**
 * Sets the XML namespace for every JAXB type in this package.
 */
@XmlSchema(namespace = "http://publisher.syveno.com/persistency/data/media")
package com.syveno.publisher.persistency.data.media;

import javax.xml.bind.annotation.XmlSchema;
