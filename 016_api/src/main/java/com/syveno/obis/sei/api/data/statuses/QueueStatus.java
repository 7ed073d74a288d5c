package com.syveno.obis.sei.api.data.statuses;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JobQueue Status.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueStatus", propOrder = {
    "queueId",
    "queueState",
    "queueStateNote",
    "jobCountInQueue"
})
public class QueueStatus {

    @XmlElement(required = true)
    protected String queueId;
    // Plain String, so text outside the SupportedQueueState values is accepted.
    @XmlElement(required = true)
    protected String queueState;
    // Null until the getter or unmarshalling fills it; an empty list writes no queueStateNote
    // elements, the same as null.
    protected List<StateNote> queueStateNote;
    protected int jobCountInQueue;

    /**
     * The Job Queue id.
     *
     *
     */
    public String getQueueId() {
        return queueId;
    }

    /**
     * The Job Queue id.
     *
     *
     */
    public void setQueueId(String value) {
        this.queueId = value;
    }

    /**
     * The queue state. One of: Running, Warning, Suspended, Stopped.
     *
     *
     */
    public String getQueueState() {
        return queueState;
    }

    /**
     * The queue state. One of: Running, Warning, Suspended, Stopped.
     *
     *
     */
    public void setQueueState(String value) {
        this.queueState = value;
    }

    /**
     * State Notes.
     * <p>
     * Gets the value of the queueStateNote property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the queueStateNote property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getQueueStateNote().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link StateNote }
     *
     *
     */
    public List<StateNote> getQueueStateNote() {
        // The first call creates the list, so callers always get a live, non-null list.
        if (queueStateNote == null) {
            queueStateNote = new ArrayList<StateNote>();
        }
        return this.queueStateNote;
    }

    /**
     * The number of jobs.
     *
     *
     */
    public int getJobCountInQueue() {
        return jobCountInQueue;
    }

    /**
     * The number of jobs.
     *
     *
     */
    public void setJobCountInQueue(int value) {
        // Any int is accepted, including negatives. Being primitive, the value is always written
        // and reads back as 0 when the element is missing.
        this.jobCountInQueue = value;
    }
}
