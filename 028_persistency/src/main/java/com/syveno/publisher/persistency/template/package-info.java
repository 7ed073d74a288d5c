/**
 * Binds every JAXB-mapped class in this package to one shared XML namespace.
 */
@XmlSchema(namespace = "http://publisher.syveno.com/persistency/template")
package com.syveno.publisher.persistency.template;

import javax.xml.bind.annotation.XmlSchema;
