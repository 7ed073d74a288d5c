package com.syveno.publisher.persistency.data.layout;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.syveno.publisher.persistency.data.layout package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.syveno.publisher.persistency.data.layout
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Shift }
     * 
     */
    public Shift createShift() {
        // JAXB locates this package's classes through this XmlRegistry, and a JAXBContext built
        // from the package name needs it. Only the four complex types have create methods; the
        // enums need none.
        return new Shift();
    }

    /**
     * Create an instance of {@link Transformation }
     * 
     */
    public Transformation createTransformation() {
        return new Transformation();
    }

    /**
     * Create an instance of {@link Layout }
     * 
     */
    public Layout createLayout() {
        // Each call returns a fresh instance with all fields null or 0.
        return new Layout();
    }

    /**
     * Create an instance of {@link Mirror }
     * 
     */
    public Mirror createMirror() {
        return new Mirror();
    }

}
