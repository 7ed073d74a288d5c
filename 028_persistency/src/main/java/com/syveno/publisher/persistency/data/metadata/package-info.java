/**
 * Gives the metadata types their own namespace, whose final segment is mixed-case.
 */
@XmlSchema(namespace = "http://publisher.syveno.com/persistency/data/metaData")
package com.syveno.publisher.persistency.data.metadata;

import javax.xml.bind.annotation.XmlSchema;
