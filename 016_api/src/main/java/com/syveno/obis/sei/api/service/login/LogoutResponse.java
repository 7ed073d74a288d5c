/*
 * An empty response body: a logout that succeeds returns only this element, with no content.
 */
package com.syveno.obis.sei.api.service.login;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LogoutResponse")
public class LogoutResponse {

}
