/*
 * Describes one event on a job queue: a required event type string, two int indexes, and lists of
 * job descriptions, job statuses and job ids, written in that order. Each list getter creates an
 * empty list on first call and returns the live list, so callers add entries to it.
 */
package com.syveno.obis.sei.api.data.tracking;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueuedJobEvent", propOrder = {
        "eventType",
        "fromIndex",
        "toIndex",
        "jobDescription",
        "jobStatus",
        "jobId"
})
public class QueuedJobEvent {

    // A plain String. SupportedQueuedJobEventType lists the known values, and its fromValue
    // converts one such as JobMoved into a constant.
    @XmlElement(required = true)
    protected String eventType;
    // A primitive int, so it defaults to 0 and is always marshalled, which means an unset index
    // cannot be told apart from 0. toIndex behaves the same way.
    protected int fromIndex;
    protected int toIndex;
    protected List<JobDescription> jobDescription;
    protected List<JobStatus> jobStatus;
    protected List<String> jobId;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String value) {
        this.eventType = value;
    }

    public int getFromIndex() {
        return fromIndex;
    }

    public void setFromIndex(int value) {
        this.fromIndex = value;
    }

    public int getToIndex() {
        return toIndex;
    }

    public void setToIndex(int value) {
        this.toIndex = value;
    }

    public List<JobDescription> getJobDescription() {
        if (jobDescription == null) {
            jobDescription = new ArrayList<JobDescription>();
        }
        return this.jobDescription;
    }

    public List<JobStatus> getJobStatus() {
        if (jobStatus == null) {
            jobStatus = new ArrayList<JobStatus>();
        }
        return this.jobStatus;
    }

    public List<String> getJobId() {
        if (jobId == null) {
            jobId = new ArrayList<String>();
        }
        return this.jobId;
    }

}
