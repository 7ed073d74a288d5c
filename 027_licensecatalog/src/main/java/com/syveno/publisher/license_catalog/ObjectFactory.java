package com.syveno.publisher.license_catalog;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the com.syveno.publisher.license_catalog package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups.  Factory
 * methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.syveno.publisher.license_catalog.
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link LicenseCatalog }
     */
    public LicenseCatalog createLicenseCatalog() {
        // Returns an empty catalog whose descriptor list is built lazily by its getter.
        return new LicenseCatalog();
    }

    /**
     * Create an instance of {@link LicenseDescriptor }
     */
    public LicenseDescriptor createLicenseDescriptor() {
        // Every field starts null, including the required title and content reference, until the
        // setters are called.
        return new LicenseDescriptor();
    }

}
