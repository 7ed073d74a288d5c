package com.syveno.publisher.persistency.data.media;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.syveno.publisher.persistency.data.media package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.syveno.publisher.persistency.data.media
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link MediaSelectionPolicy }
     *
     */
    public MediaSelectionPolicy createMediaSelectionPolicy() {
        // A JAXBContext built for this package finds the bound classes through this @XmlRegistry.
        // Each method returns a new instance with every field null.
        return new MediaSelectionPolicy();
    }

    /**
     * Create an instance of {@link MediaSizePolicy }
     *
     */
    public MediaSizePolicy createMediaSizePolicy() {
        return new MediaSizePolicy();
    }

    /**
     * Create an instance of {@link MediaSelection }
     *
     */
    public MediaSelection createMediaSelection() {
        // Fields start null, including source, whose schema default Auto is not applied here.
        return new MediaSelection();
    }

    /**
     * Create an instance of {@link MediaTypePolicy }
     *
     */
    public MediaTypePolicy createMediaTypePolicy() {
        // type starts null, not ANY, and mediaType starts null.
        return new MediaTypePolicy();
    }

}
