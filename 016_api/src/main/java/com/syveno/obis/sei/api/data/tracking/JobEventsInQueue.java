/*
 * Groups queued job events under the queue they belong to: a required queueId and a list of
 * QueuedJobEvent entries, written in that order. The event list is created empty on the first
 * getter call and is filled by adding to the returned list.
 */
package com.syveno.obis.sei.api.data.tracking;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JobEventsInQueue", propOrder = {
        "queueId",
        "jobEvent"
})
public class JobEventsInQueue {

    @XmlElement(required = true)
    protected String queueId;
    protected List<QueuedJobEvent> jobEvent;

    public String getQueueId() {
        return queueId;
    }

    public void setQueueId(String value) {
        this.queueId = value;
    }

    public List<QueuedJobEvent> getJobEvent() {
        if (jobEvent == null) {
            jobEvent = new ArrayList<QueuedJobEvent>();
        }
        return this.jobEvent;
    }

}
