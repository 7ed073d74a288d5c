/**
 * Places File, PageList and the other JAXB types here under one shared XML namespace.
 */
@XmlSchema(namespace = "http://publisher.syveno.com/persistency/data/file")
package com.syveno.publisher.persistency.data.file;

import javax.xml.bind.annotation.XmlSchema;
