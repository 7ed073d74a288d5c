package com.syveno.obis.sei.api.service.control;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the order of the child elements in the XML. Only clientSessionId and jobCommand
 * are required.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ScheduleJobCommandRequest", propOrder = {
    "clientSessionId",
    "jobCommand",
    "jobId"
})
public class ScheduleJobCommandRequest {

    @XmlElement(required = true)
    protected byte[] clientSessionId;
    // A plain string, not SupportedJobCommand, so the type does not limit which values can be
    // sent.
    @XmlElement(required = true)
    protected String jobCommand;
    // Optional and repeatable. Duplicates and an empty list are not checked here.
    protected List<String> jobId;

    /**
     * Gets the value of the clientSessionId property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getClientSessionId() {
        return clientSessionId;
    }

    /**
     * Sets the value of the clientSessionId property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setClientSessionId(byte[] value) {
        // Stores the caller's array itself, not a copy.
        this.clientSessionId = value;
    }

    /**
     * Gets the value of the jobCommand property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJobCommand() {
        return jobCommand;
    }

    /**
     * Sets the value of the jobCommand property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJobCommand(String value) {
        this.jobCommand = value;
    }

    /**
     * Gets the value of the jobId property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the jobId property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getJobId().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getJobId() {
        // Creates the list on first access, so this getter never returns null.
        if (jobId == null) {
            jobId = new ArrayList<String>();
        }
        return this.jobId;
    }

}
