/**
 * Gives this package's JAXB image types their shared XML namespace when marshalling.
 */
@XmlSchema(namespace = "http://publisher.syveno.com/persistency/data/image")
package com.syveno.publisher.persistency.data.image;

import javax.xml.bind.annotation.XmlSchema;
