/*
 * JAXB unmarshals a JobList root element into a list of Job objects, one per repeated Job child,
 * kept in document order.
 */
package com.syveno.ipf.client.data.job;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element holding the Job entries in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "job"
})
@XmlRootElement(name = "JobList")
public class JobList {
    // There is no wrapper element: each Job element sits directly under JobList. The field stays
    // null when no Job was read.
    @XmlElement(name = "Job")
    protected List<Job> job;

    /**
     * Gets the live list of jobs, created on first access.
     */
    public List<Job> getJob() {
        // Lazy creation means callers never get null. Adding to the returned list changes what is
        // marshalled.
        if (job == null) {
            job = new ArrayList<Job>();
        }
        return this.job;
    }

}
