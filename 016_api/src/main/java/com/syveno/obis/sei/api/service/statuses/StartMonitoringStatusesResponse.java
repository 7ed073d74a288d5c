/*
 * Empty response bean: a successful start of status monitoring carries no data elements.
 */
package com.syveno.obis.sei.api.service.statuses;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StartMonitoringStatusesResponse")
public class StartMonitoringStatusesResponse {

}
