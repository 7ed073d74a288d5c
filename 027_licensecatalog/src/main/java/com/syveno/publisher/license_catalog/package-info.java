/**
 * Puts the license-catalog root element and this package's schema types in one XML namespace;
 * child elements stay unqualified because no element form default is set.
 */
@XmlSchema(namespace = "http://publisher.vendor.example/license-catalog")
package com.syveno.publisher.license_catalog;

import javax.xml.bind.annotation.XmlSchema;
