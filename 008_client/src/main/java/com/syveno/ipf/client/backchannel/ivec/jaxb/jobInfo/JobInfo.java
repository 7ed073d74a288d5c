package com.syveno.ipf.client.backchannel.ivec.jaxb.jobInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for JobInfo complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;complexType name="JobInfo">
 *       &lt;sequence>
 *         &lt;element name="jobprogress" type="JobProgress"/>
 *         &lt;element name="jobprogress_detail" type="JobProgressDetail"/>
 *         &lt;element name="jobname" type="string.500"/>
 *         &lt;element name="username" type="string.500"/>
 *       &lt;/sequence>
 *       &lt;attribute name="jobID" use="required" type="string.500" />
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JobInfo", propOrder = {"jobprogress", "jobprogressDetail", "jobname", "username"})
public class JobInfo {

    // Held as a String rather than JobProgress. JobProgress.fromValue converts it and throws
    // IllegalArgumentException for any text other than processing, stopped, canceling or busying,
    // case included.
    @XmlElement(required = true)
    protected String jobprogress;
    // Written as the nested element jobprogress_detail. A null value omits the element when
    // marshalling, and it is left null after unmarshalling a document that lacks it.
    @XmlElement(name = "jobprogress_detail", required = true)
    protected JobProgressDetail jobprogressDetail;
    // jobname and username are typed string.500 in the schema, but this class applies no length
    // check to either.
    @XmlElement(required = true)
    protected String jobname;
    @XmlElement(required = true)
    protected String username;
    // This is an attribute, so it is not in propOrder and not namespace-qualified. propOrder fixes
    // the child order as jobprogress, jobprogress_detail, jobname, username; renaming a field
    // requires updating propOrder to match.
    @XmlAttribute(required = true)
    protected String jobID;

    /**
     * Gets the value of the jobprogress property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getJobprogress() {
        return jobprogress;
    }

    /**
     * Sets the value of the jobprogress property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setJobprogress(String value) {
        this.jobprogress = value;
    }

    /**
     * Gets the value of the jobprogressDetail property.
     * 
     * @return possible object is {@link JobProgressDetail }
     * 
     */
    public JobProgressDetail getJobprogressDetail() {
        return jobprogressDetail;
    }

    /**
     * Sets the value of the jobprogressDetail property.
     * 
     * @param value
     *            allowed object is {@link JobProgressDetail }
     * 
     */
    public void setJobprogressDetail(JobProgressDetail value) {
        this.jobprogressDetail = value;
    }

    /**
     * Gets the value of the jobname property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getJobname() {
        return jobname;
    }

    /**
     * Sets the value of the jobname property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setJobname(String value) {
        this.jobname = value;
    }

    /**
     * Gets the value of the username property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUsername() {
        return username;
    }

    /**
     * Sets the value of the username property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setUsername(String value) {
        this.username = value;
    }

    /**
     * Gets the value of the jobID property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getJobID() {
        return jobID;
    }

    /**
     * Sets the value of the jobID property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setJobID(String value) {
        this.jobID = value;
    }

}
