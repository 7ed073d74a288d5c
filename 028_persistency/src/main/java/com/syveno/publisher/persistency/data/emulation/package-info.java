/**
 * Puts the JAXB types of this package, such as TiffPhotoMetric, into one XML namespace.
 */
@XmlSchema(namespace = "http://publisher.syveno.com/persistency/data/emulation")
package com.syveno.publisher.persistency.data.emulation;

import javax.xml.bind.annotation.XmlSchema;
