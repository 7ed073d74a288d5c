package com.syveno.publisher.persistency.data.image;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.syveno.publisher.persistency.data.image package.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.syveno.publisher.persistency.data.image
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link LegendPosition }
     */
    public LegendPosition createLegendPosition() {
        // JAXB finds this XmlRegistry class when a context is built from the package name.
        // Instances come back with every field null or zero, and required elements are not preset.
        return new LegendPosition();
    }

    /**
     * Create an instance of {@link Image }
     */
    public Image createImage() {
        return new Image();
    }

    /**
     * Create an instance of {@link LegendDetectionTimeout }
     */
    public LegendDetectionTimeout createLegendDetectionTimeout() {
        return new LegendDetectionTimeout();
    }

    /**
     * Create an instance of {@link ImageOrientation }
     */
    public ImageOrientation createImageOrientation() {
        return new ImageOrientation();
    }

}
