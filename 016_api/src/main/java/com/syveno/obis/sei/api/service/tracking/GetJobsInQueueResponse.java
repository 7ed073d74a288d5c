package com.syveno.obis.sei.api.service.tracking;

import com.syveno.obis.sei.api.data.tracking.JobDescription;
import com.syveno.obis.sei.api.data.tracking.JobStatus;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GetJobsInQueueResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="GetJobsInQueueResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="jobCountInQueue" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element ref="{http://obis.syveno.com/sei/api/data/tracking}jobDescription" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://obis.syveno.com/sei/api/data/tracking}jobStatus" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetJobsInQueueResponse", propOrder = { "jobCountInQueue", "jobDescription", "jobStatus" })
public class GetJobsInQueueResponse {

    // A plain int, so it is always written and a missing element reads as 0. Nothing here ties
    // this count to the sizes of the two lists.
    protected int jobCountInQueue;
    // Each list binds to repeated elements referenced from the tracking data package. Zero
    // elements on the wire give an empty list.
    protected List<JobDescription> jobDescription;
    protected List<JobStatus> jobStatus;

    /**
     * Gets the value of the jobCountInQueue property.
     * 
     */
    public int getJobCountInQueue() {
        return jobCountInQueue;
    }

    /**
     * Sets the value of the jobCountInQueue property.
     * 
     */
    public void setJobCountInQueue(int value) {
        this.jobCountInQueue = value;
    }

    /**
     * Gets the value of the jobDescription property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the jobDescription property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getJobDescription().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link JobDescription }
     * 
     * 
     */
    public List<JobDescription> getJobDescription() {
        // The list is created on first access, so this getter never returns null. An empty list
        // marshals as no elements at all.
        if (jobDescription == null) {
            jobDescription = new ArrayList<JobDescription>();
        }
        return this.jobDescription;
    }

    /**
     * Gets the value of the jobStatus property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the jobStatus property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getJobStatus().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link JobStatus }
     * 
     * 
     */
    public List<JobStatus> getJobStatus() {
        // Uses the same lazy creation as the description list. Unmarshalling with no jobStatus
        // elements leaves the field null, and this getter turns that into an empty list.
        if (jobStatus == null) {
            jobStatus = new ArrayList<JobStatus>();
        }
        return this.jobStatus;
    }

}
