package com.syveno.publisher.persistency.data.job;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for JobSettings complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JobSettings",
         propOrder = {
             "jobName",
             "jobNotes",
             "jobCollate",
             "copies",
             "bannerMode",
             "bannerSettings",
             "docBox",
             "reverseOrder"
         })
public class JobSettings {

    // Element order follows propOrder. Every field is an element, so a new field must be added to
    // that list or JAXB context creation fails.
    @XmlElement(required = true)
    protected String jobName;
    // jobNotes carries no required flag and stays null when absent.
    protected String jobNotes;
    @XmlElement(required = true)
    protected JobCollate jobCollate;
    // Primitive int: 0 until set and always written. setCopies accepts zero and negative values
    // without a check.
    protected int copies;
    @XmlElement(required = true)
    protected BannerMode bannerMode;
    // These settings are held in full whatever bannerMode is. Nothing here skips or clears them
    // when the mode is NONE.
    @XmlElement(required = true)
    protected BannerSettings bannerSettings;
    // This is required, and the DocBox's own mode and name are required in turn.
    @XmlElement(required = true)
    protected DocBox docBox;
    // This is an enum, not a boolean: despite the flag-like name, it holds NONE or REVERSE.
    @XmlElement(required = true)
    protected ReverseOrder reverseOrder;

    /**
     * Gets the value of the jobName property.
     * 
     * @return possible object is {@link String }
     */
    public String getJobName() {
        return jobName;
    }

    /**
     * Sets the value of the jobName property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setJobName(String value) {
        this.jobName = value;
    }

    /**
     * Gets the value of the jobNotes property.
     * 
     * @return possible object is {@link String }
     */
    public String getJobNotes() {
        return jobNotes;
    }

    /**
     * Sets the value of the jobNotes property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setJobNotes(String value) {
        this.jobNotes = value;
    }

    /**
     * Gets the value of the jobCollate property.
     * 
     * @return possible object is {@link JobCollate }
     */
    public JobCollate getJobCollate() {
        return jobCollate;
    }

    /**
     * Sets the value of the jobCollate property.
     * 
     * @param value allowed object is {@link JobCollate }
     */
    public void setJobCollate(JobCollate value) {
        this.jobCollate = value;
    }

    /**
     * Gets the value of the copies property.
     * 
     */
    public int getCopies() {
        return copies;
    }

    /**
     * Sets the value of the copies property.
     * 
     */
    public void setCopies(int value) {
        this.copies = value;
    }

    /**
     * Gets the value of the bannerMode property.
     * 
     * @return possible object is {@link BannerMode }
     */
    public BannerMode getBannerMode() {
        return bannerMode;
    }

    /**
     * Sets the value of the bannerMode property.
     * 
     * @param value allowed object is {@link BannerMode }
     */
    public void setBannerMode(BannerMode value) {
        this.bannerMode = value;
    }

    /**
     * Gets the value of the bannerSettings property.
     * 
     * @return possible object is {@link BannerSettings }
     */
    public BannerSettings getBannerSettings() {
        return bannerSettings;
    }

    /**
     * Sets the value of the bannerSettings property.
     * 
     * @param value allowed object is {@link BannerSettings }
     */
    public void setBannerSettings(BannerSettings value) {
        this.bannerSettings = value;
    }

    /**
     * Gets the value of the docBox property.
     * 
     * @return possible object is {@link DocBox }
     */
    public DocBox getDocBox() {
        return docBox;
    }

    /**
     * Sets the value of the docBox property.
     * 
     * @param value allowed object is {@link DocBox }
     */
    public void setDocBox(DocBox value) {
        // Stores the reference, so later changes to that DocBox show through this object.
        this.docBox = value;
    }

    /**
     * Gets the value of the reverseOrder property.
     * 
     * @return possible object is {@link ReverseOrder }
     */
    public ReverseOrder getReverseOrder() {
        return reverseOrder;
    }

    /**
     * Sets the value of the reverseOrder property.
     * 
     * @param value allowed object is {@link ReverseOrder }
     */
    public void setReverseOrder(ReverseOrder value) {
        this.reverseOrder = value;
    }

}
