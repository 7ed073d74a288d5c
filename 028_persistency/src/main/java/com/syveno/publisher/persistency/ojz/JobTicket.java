package com.syveno.publisher.persistency.ojz;

import com.syveno.publisher.persistency.data.job.JobSettings;
import com.syveno.publisher.persistency.data.metadata.MetaData;
import com.syveno.publisher.persistency.data.resources.PrintResources;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "metaData",
    "jobSettings",
    "jobSpecification",
    "printResources"
})
@XmlRootElement(name = "jobTicket")
public class JobTicket {

    // This is the class bound to the root element jobTicket; its type is anonymous, so it has no
    // reusable schema type name. metaData has no annotation, so it is optional and stays null when
    // absent.
    protected MetaData metaData;
    @XmlElement(required = true)
    protected JobSettings jobSettings;
    // jobSpecification and printResources start null; PrintResources creates its lists on demand,
    // but the object itself must be set here.
    @XmlElement(required = true)
    protected JobSpecification jobSpecification;
    @XmlElement(required = true)
    protected PrintResources printResources;
    // A required attribute, not an element; it stays null if the XML omits it or nothing sets it.
    @XmlAttribute(name = "schemaVersion", required = true)
    protected String schemaVersion;

    /**
     * Gets the value of the metaData property.
     *
     * @return
     *     possible object is
     *     {@link MetaData }
     *
     */
    public MetaData getMetaData() {
        return metaData;
    }

    /**
     * Sets the value of the metaData property.
     *
     * @param value
     *     allowed object is
     *     {@link MetaData }
     *
     */
    public void setMetaData(MetaData value) {
        this.metaData = value;
    }

    /**
     * Gets the value of the jobSettings property.
     *
     * @return
     *     possible object is
     *     {@link JobSettings }
     *
     */
    public JobSettings getJobSettings() {
        return jobSettings;
    }

    /**
     * Sets the value of the jobSettings property.
     *
     * @param value
     *     allowed object is
     *     {@link JobSettings }
     *
     */
    public void setJobSettings(JobSettings value) {
        this.jobSettings = value;
    }

    /**
     * Gets the value of the jobSpecification property.
     *
     * @return
     *     possible object is
     *     {@link JobSpecification }
     *
     */
    public JobSpecification getJobSpecification() {
        return jobSpecification;
    }

    /**
     * Sets the value of the jobSpecification property.
     *
     * @param value
     *     allowed object is
     *     {@link JobSpecification }
     *
     */
    public void setJobSpecification(JobSpecification value) {
        this.jobSpecification = value;
    }

    /**
     * Gets the value of the printResources property.
     *
     * @return
     *     possible object is
     *     {@link PrintResources }
     *
     */
    public PrintResources getPrintResources() {
        return printResources;
    }

    /**
     * Sets the value of the printResources property.
     *
     * @param value
     *     allowed object is
     *     {@link PrintResources }
     *
     */
    public void setPrintResources(PrintResources value) {
        this.printResources = value;
    }

    /**
     * Gets the value of the schemaVersion property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSchemaVersion() {
        // The 3.0 fallback only reaches callers of this getter. Marshalling reads the field
        // directly, so a null field is written without the attribute and does not become 3.0.
        if (schemaVersion == null) {
            return "3.0";
        } else {
            return schemaVersion;
        }
    }

    /**
     * Sets the value of the schemaVersion property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSchemaVersion(String value) {
        // Passing null restores the 3.0 fallback for getSchemaVersion.
        this.schemaVersion = value;
    }

}
