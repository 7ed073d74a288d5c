/**
 * Gives Finishing and its fold and delivery enums a common XML namespace when marshalled.
 */
@XmlSchema(namespace = "http://publisher.syveno.com/persistency/data/finishing")
package com.syveno.publisher.persistency.data.finishing;

import javax.xml.bind.annotation.XmlSchema;
