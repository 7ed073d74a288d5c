package com.syveno.ipf.client.backchannel.ivec.jaxb.hmiAcquisition;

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
     * Create an instance of {@link Medium.Availableprintcolormode }
     * 
     */
    public Medium.Availableprintcolormode createMediumAvailableprintcolormode() {
        // The nested class has its own factory method, named after both outer and inner class.
        return new Medium.Availableprintcolormode();
    }

    /**
     * Create an instance of {@link PrintQuality }
     * 
     */
    public PrintQuality createPrintQuality() {
        // Each method returns a new empty instance; lists inside stay null until their getters are
        // called.
        return new PrintQuality();
    }

    /**
     * Create an instance of {@link ColorModes }
     * 
     */
    public ColorModes createColorModes() {
        return new ColorModes();
    }

    /**
     * Create an instance of {@link PrintPurpose }
     * 
     */
    public PrintPurpose createPrintPurpose() {
        return new PrintPurpose();
    }

    /**
     * Create an instance of {@link Medium }
     * 
     */
    public Medium createMedium() {
        // Through XmlRegistry a JAXBContext built from this package reaches every class listed
        // here, though only Medium is a root element.
        return new Medium();
    }

    /**
     * Create an instance of {@link Borderlessprint }
     * 
     */
    public Borderlessprint createBorderlessprint() {
        return new Borderlessprint();
    }

    /**
     * Create an instance of {@link AvailablePrintPurpose }
     * 
     */
    public AvailablePrintPurpose createAvailablePrintPurpose() {
        return new AvailablePrintPurpose();
    }

}
