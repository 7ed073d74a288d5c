package com.syveno.publisher.license_catalog;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for LicenseDescriptor complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LicenseDescriptor", propOrder = {"title", "contentReference", "icon", "summary"})
public class LicenseDescriptor {

    // Required by the schema, but nothing here checks it, so a new or unmarshalled object can hold
    // null.
    @XmlElement(required = true)
    protected String title;
    // The XML name is hyphenated, unlike the field. propOrder fixes the output order: title,
    // content-reference, icon, summary.
    @XmlElement(name = "content-reference", required = true)
    protected String contentReference;
    // Optional. It is null when the element is absent and is then left out on output.
    protected String icon;
    protected String summary;

    /**
     * Gets the value of the title property.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the value of the title property.
     */
    public void setTitle(String value) {
        this.title = value;
    }

    /**
     * Gets the value of the contentReference property.
     */
    public String getContentReference() {
        return contentReference;
    }

    /**
     * Sets the value of the contentReference property.
     */
    public void setContentReference(String value) {
        this.contentReference = value;
    }

    /**
     * Gets the value of the icon property.
     */
    public String getIcon() {
        return icon;
    }

    /**
     * Sets the value of the icon property.
     */
    public void setIcon(String value) {
        this.icon = value;
    }

    /**
     * Gets the value of the summary property.
     */
    public String getSummary() {
        return summary;
    }

    /**
     * Sets the value of the summary property.
     */
    public void setSummary(String value) {
        this.summary = value;
    }

}
