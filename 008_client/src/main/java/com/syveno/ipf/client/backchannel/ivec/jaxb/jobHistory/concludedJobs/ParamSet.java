package com.syveno.ipf.client.backchannel.ivec.jaxb.jobHistory.concludedJobs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ParamSet complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ParamSet"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="jobcompletion_info" type="JobCompletionInfo" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ParamSet", propOrder = {
    "jobcompletionInfo"
})
public class ParamSet {

    // Because this is a List, any number of jobcompletion_info elements unmarshal into it in
    // document order, including none.
    @XmlElement(name = "jobcompletion_info")
    protected List<JobCompletionInfo> jobcompletionInfo;

    /**
     * Gets the value of the jobcompletionInfo property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the jobcompletionInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getJobcompletionInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link JobCompletionInfo }
     * 
     * 
     */
    public List<JobCompletionInfo> getJobcompletionInfo() {
        // Never returns null. A document without jobcompletion_info leaves the field null, and the
        // first call stores a new empty list that later calls return and share.
        if (jobcompletionInfo == null) {
            jobcompletionInfo = new ArrayList<JobCompletionInfo>();
        }
        return this.jobcompletionInfo;
    }

}
