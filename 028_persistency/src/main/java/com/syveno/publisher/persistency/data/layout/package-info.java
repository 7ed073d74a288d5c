/**
 * Declares the XML namespace that JAXB binds this package's layout types to.
 */
@XmlSchema(namespace = "http://printsuite.example/persistency/data/layout")
package com.syveno.publisher.persistency.data.layout;

import javax.xml.bind.annotation.XmlSchema;
