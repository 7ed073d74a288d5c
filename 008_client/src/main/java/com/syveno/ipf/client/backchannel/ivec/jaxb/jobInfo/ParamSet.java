package com.syveno.ipf.client.backchannel.ivec.jaxb.jobInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for ParamSet complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 *
 * <pre>
 * &lt;complexType name="ParamSet">
 *       &lt;sequence>
 *         &lt;element name="jobinfo" type="JobInfo"/>
 *       &lt;/sequence>
 * &lt;/complexType>
 * </pre>
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ParamSet", propOrder = {"jobinfo"})
public class ParamSet {

    // A single JobInfo, not a list as in the running-job ParamSet, so one jobinfo element per
    // param_set. It is null after unmarshalling if the element is missing.
    @XmlElement(required = true)
    protected JobInfo jobinfo;

    /**
     * Gets the value of the jobinfo property.
     * 
     * @return possible object is {@link JobInfo }
     * 
     */
    public JobInfo getJobinfo() {
        return jobinfo;
    }

    /**
     * Sets the value of the jobinfo property.
     * 
     * @param value
     *            allowed object is {@link JobInfo }
     * 
     */
    public void setJobinfo(JobInfo value) {
        this.jobinfo = value;
    }

}
