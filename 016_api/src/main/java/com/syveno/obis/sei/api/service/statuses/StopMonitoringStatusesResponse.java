/*
 * Empty response bean: stopping status monitoring returns no data beyond a successful reply.
 */
package com.syveno.obis.sei.api.service.statuses;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StopMonitoringStatusesResponse")
public class StopMonitoringStatusesResponse {

}
