package com.syveno.obis.sei.api.service.tracking;

import com.syveno.obis.sei.api.data.tracking.JobEventsInQueue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Carries at most one JobEventsInQueue, where PopJobEventsInPrintServerResponse carries a list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PopJobEventsInQueueResponse", propOrder = {
    "jobEventsInQueue"
})
public class PopJobEventsInQueueResponse {

    // Not marked required, so it stays null when the element is absent.
    protected JobEventsInQueue jobEventsInQueue;

    /**
     * Gets the value of the jobEventsInQueue property.
     * 
     * @return
     *     possible object is
     *     {@link JobEventsInQueue }
     *     
     */
    public JobEventsInQueue getJobEventsInQueue() {
        return jobEventsInQueue;
    }

    /**
     * Sets the value of the jobEventsInQueue property.
     * 
     * @param value
     *     allowed object is
     *     {@link JobEventsInQueue }
     *     
     */
    public void setJobEventsInQueue(JobEventsInQueue value) {
        this.jobEventsInQueue = value;
    }

}
