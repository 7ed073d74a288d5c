package com.syveno.publisher.license_catalog;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the license-catalog root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"licenseDescriptor"})
@XmlRootElement(name = "license-catalog")
public class LicenseCatalog {

    // Each repeated license-descriptor element becomes one list entry, kept in document order.
    @XmlElement(name = "license-descriptor")
    protected List<LicenseDescriptor> licenseDescriptor;
    // Declared required, yet getSchemaVersion falls back to "1.0" when the attribute is absent.
    @XmlAttribute(name = "schemaVersion", required = true)
    protected String schemaVersion;

    /**
     * Gets the list of descriptor objects, creating it if absent.
     */
    public List<LicenseDescriptor> getLicenseDescriptor() {
        // Created on first access, with no setter, so callers fill the returned live list and
        // never see null.
        if (licenseDescriptor == null) {
            licenseDescriptor = new ArrayList<>();
        }
        return this.licenseDescriptor;
    }

    /**
     * Gets the value of the schemaVersion property, defaulting to "1.0" when unset.
     */
    public String getSchemaVersion() {
        // Only the read defaults to "1.0". The field stays null, so marshalling leaves the
        // attribute out.
        if (schemaVersion == null) {
            return "1.0";
        } else {
            return schemaVersion;
        }
    }

    /**
     * Sets the value of the schemaVersion property.
     */
    public void setSchemaVersion(String value) {
        this.schemaVersion = value;
    }

}
