/**
 * Gives this package's JAXB job settings types their shared XML namespace.
 */
@XmlSchema(namespace = "http://publisher.syveno.com/persistency/data/job")
package com.syveno.publisher.persistency.data.job;

import javax.xml.bind.annotation.XmlSchema;
