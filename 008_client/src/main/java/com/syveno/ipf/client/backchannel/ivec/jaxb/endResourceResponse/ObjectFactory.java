package com.syveno.ipf.client.backchannel.ivec.jaxb.endResourceResponse;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in this package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for this package
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Cmd }
     * 
     */
    public Cmd createCmd() {
        // XmlRegistry lets a JAXBContext built from this package find Cmd, Contents and ParamSet;
        // each method returns a new empty instance.
        return new Cmd();
    }

    /**
     * Create an instance of {@link ParamSet }
     * 
     */
    public ParamSet createParamSet() {
        // ParamSet is not a root element, so it is reached through Contents.
        return new ParamSet();
    }

    /**
     * Create an instance of {@link Contents }
     * 
     */
    public Contents createContents() {
        return new Contents();
    }

}
