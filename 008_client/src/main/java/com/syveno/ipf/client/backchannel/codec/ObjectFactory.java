package com.syveno.ipf.client.backchannel.codec;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface in the com.syveno.ipf.client.backchannel.codec package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are
 * provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.syveno.ipf.client.backchannel.codec
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ResoucesData }
     *
     */
    public ResoucesData createResoucesData() {
        // JAXB finds this factory through @XmlRegistry. Each call returns a new, unpopulated
        // ResoucesData for the unmarshaller to fill.
        return new ResoucesData();
    }
}
