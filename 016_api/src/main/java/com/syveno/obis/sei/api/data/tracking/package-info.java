/**
 * Binds this package's elements to a single namespace with qualified element names.
 */
@XmlSchema(namespace = "http://printing.example/api/data/tracking", elementFormDefault = XmlNsForm.QUALIFIED)
package com.syveno.obis.sei.api.data.tracking;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
