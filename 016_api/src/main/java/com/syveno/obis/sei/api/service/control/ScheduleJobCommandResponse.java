/*
 * Empty JAXB body returned after scheduling a job command; it marshals to an element without
 * children.
 */
package com.syveno.obis.sei.api.service.control;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ScheduleJobCommandResponse")
public class ScheduleJobCommandResponse {


}
