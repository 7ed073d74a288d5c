package com.syveno.ipf.client.backchannel.ivec.jaxb.receiveDataResponse;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in this package. 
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
     * JAXB finds this registry when a context is built for the package, and it needs this public
     * no-argument constructor.
     */
    public ObjectFactory() {
    }

    /**
     * Create a new Contents object
     * @return
     * 
     */
    public Contents createContents() {
        // Each factory call returns a new instance with its fields null. Callers must set the
        // required children before marshalling.
        return new Contents();
    }

    /**
     * Create a new ParamSet object
     * @return
     * 
     */
    public ParamSet createParamSet() {
        return new ParamSet();
    }

    /**
     * Create a new Cmd object
     * @return
     * 
     */
    public Cmd createCmd() {
        return new Cmd();
    }

}
