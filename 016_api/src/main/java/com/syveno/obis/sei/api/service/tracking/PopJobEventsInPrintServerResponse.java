package com.syveno.obis.sei.api.service.tracking;

import com.syveno.obis.sei.api.data.tracking.JobEventsInQueue;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access makes JAXB read and write the field directly, so unmarshalling fills the list even
 * though there is no setter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PopJobEventsInPrintServerResponse", propOrder = {
    "jobEventsInQueue"
})
public class PopJobEventsInPrintServerResponse {

    protected List<JobEventsInQueue> jobEventsInQueue;

    /**
     * Gets the value of the jobEventsInQueue property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the jobEventsInQueue property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getJobEventsInQueue().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link JobEventsInQueue }
     * 
     * 
     */
    public List<JobEventsInQueue> getJobEventsInQueue() {
        // Null means nothing was read or added yet. Creating the list here means callers never get
        // null, and an empty list writes no elements.
        if (jobEventsInQueue == null) {
            jobEventsInQueue = new ArrayList<JobEventsInQueue>();
        }
        return this.jobEventsInQueue;
    }

}
