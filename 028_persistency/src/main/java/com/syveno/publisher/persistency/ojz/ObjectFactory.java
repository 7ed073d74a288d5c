package com.syveno.publisher.persistency.ojz;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.syveno.publisher.persistency.ojz package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.syveno.publisher.persistency.ojz
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link JobTicket }
     *
     */
    public JobTicket createJobTicket() {
        // A JAXBContext built from this package name finds classes through this registry; a new
        // class not reachable from these types needs a create method here. Each method returns an
        // empty instance with all required fields null.
        return new JobTicket();
    }

    /**
     * Create an instance of {@link JobSpecification }
     *
     */
    public JobSpecification createJobSpecification() {
        return new JobSpecification();
    }

    /**
     * Create an instance of {@link PrintIntent }
     *
     */
    public PrintIntent createPrintIntent() {
        return new PrintIntent();
    }

    /**
     * Create an instance of {@link Part }
     *
     */
    public Part createPart() {
        // A new Part has no id attribute and an empty document list.
        return new Part();
    }

    /**
     * Create an instance of {@link Document }
     *
     */
    public Document createDocument() {
        return new Document();
    }

}
