package com.syveno.publisher.client.backend.common.converter;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the
 * com.syveno.publisher.client.backend.common.converter package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java
 * representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type
 * definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.syveno.publisher.client.backend.common.converter
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link CustomQualityInfoList }
     * 
     */
    public CustomQualityInfoList createCustomQualityInfoList() {
        // JAXB uses this registry to find the bound classes of this package, so a new bound class
        // here needs its own create method.
        return new CustomQualityInfoList();
    }

    /**
     * Create an instance of {@link CustomQualityInfo }
     * 
     */
    public CustomQualityInfo createCustomQualityInfo() {
        // Returns a new instance with every string null and resolution 0.
        return new CustomQualityInfo();
    }

}
