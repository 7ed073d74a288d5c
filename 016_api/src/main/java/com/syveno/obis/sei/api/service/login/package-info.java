/**
 * Puts every type in this package into the login namespace, and namespace-qualifies their child
 * elements too.
 */
@XmlSchema(namespace = "http://obis.syveno.com/sei/api/service/login", elementFormDefault = XmlNsForm.QUALIFIED)
package com.syveno.obis.sei.api.service.login;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
