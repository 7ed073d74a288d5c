package com.syveno.publisher.persistency.data.resources;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.syveno.publisher.persistency.data.resources package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.syveno.publisher.persistency.data.resources
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link PrintResources }
     *
     */
    public PrintResources createPrintResources() {
        // Returns an empty instance; both of its lists are created only on first access through
        // their getters.
        return new PrintResources();
    }

    /**
     * Create an instance of {@link MediaTypeAttributes }
     *
     */
    public MediaTypeAttributes createMediaTypeAttributes() {
        return new MediaTypeAttributes();
    }

    /**
     * Create an instance of {@link MediaSize }
     *
     */
    public MediaSize createMediaSize() {
        return new MediaSize();
    }

    /**
     * Create an instance of {@link MediaType }
     *
     */
    public MediaType createMediaType() {
        // The new MediaType has a null id and name even though both are marked required; callers
        // must set them before marshalling if the output has to satisfy the schema.
        return new MediaType();
    }

}
