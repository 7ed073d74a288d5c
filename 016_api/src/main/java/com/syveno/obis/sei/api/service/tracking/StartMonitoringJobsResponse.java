/*
 * Empty JAXB type for StartMonitoringJobsResponse; with field access it marshals with no child
 * elements.
 */
package com.syveno.obis.sei.api.service.tracking;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StartMonitoringJobsResponse")
public class StartMonitoringJobsResponse {
}
