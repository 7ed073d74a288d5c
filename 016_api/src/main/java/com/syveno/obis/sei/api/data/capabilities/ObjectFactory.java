package com.syveno.obis.sei.api.data.capabilities;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.syveno.obis.sei.api.data.capabilities package.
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
     * schema derived classes for package: com.syveno.obis.sei.api.data.capabilities
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link QueueDefaults }
     * 
     */
    public QueueDefaults createQueueDefaults() {
        // JAXBContext.newInstance on this package finds its types through this registry. A new
        // class needs a factory method here, or a context built from the package will not know it.
        return new QueueDefaults();
    }

    /**
     * Create an instance of {@link PrintServerTopology }
     * 
     */
    public PrintServerTopology createPrintServerTopology() {
        // Each method calls the no-arg constructor. Single-valued fields start null, and list
        // fields stay null until their getter runs.
        return new PrintServerTopology();
    }

    /**
     * Create an instance of {@link PrintSettingDefaults }
     * 
     */
    public PrintSettingDefaults createPrintSettingDefaults() {
        return new PrintSettingDefaults();
    }

    /**
     * Create an instance of {@link QueueConstraints }
     * 
     */
    public QueueConstraints createQueueConstraints() {
        return new QueueConstraints();
    }

    /**
     * Create an instance of {@link PrintSettingSupportedResources }
     * 
     */
    public PrintSettingSupportedResources createPrintSettingSupportedResources() {
        // A range subclass becomes known to the context through this registry or through
        // XmlSeeAlso on PrintSettingRange. Without one of them, its xsi:type cannot be resolved
        // when unmarshalling.
        return new PrintSettingSupportedResources();
    }

    /**
     * Create an instance of {@link QueueCapabilities }
     * 
     */
    public QueueCapabilities createQueueCapabilities() {
        return new QueueCapabilities();
    }

    /**
     * Create an instance of {@link MediaCatalogue }
     * 
     */
    public MediaCatalogue createMediaCatalogue() {
        return new MediaCatalogue();
    }

    /**
     * Create an instance of {@link PrintSettingSupportedConstants }
     * 
     */
    public PrintSettingSupportedConstants createPrintSettingSupportedConstants() {
        return new PrintSettingSupportedConstants();
    }

    /**
     * Create an instance of {@link PrintSettingConstraint }
     * 
     */
    public PrintSettingConstraint createPrintSettingConstraint() {
        return new PrintSettingConstraint();
    }

    /**
     * Create an instance of {@link PrintSettingSupportedCoefficients }
     * 
     */
    public PrintSettingSupportedCoefficients createPrintSettingSupportedCoefficients() {
        return new PrintSettingSupportedCoefficients();
    }

    /**
     * Create an instance of {@link License }
     * 
     */
    public License createLicense() {
        return new License();
    }

    /**
     * Create an instance of {@link PrintSettingCapabilities }
     * 
     */
    public PrintSettingCapabilities createPrintSettingCapabilities() {
        return new PrintSettingCapabilities();
    }

    /**
     * Create an instance of {@link PrintSettingCapability }
     * 
     */
    public PrintSettingCapability createPrintSettingCapability() {
        // Every call returns a new object; nothing is cached or shared between calls.
        return new PrintSettingCapability();
    }

    /**
     * Create an instance of {@link PrintSettingSupportedNumbers }
     * 
     */
    public PrintSettingSupportedNumbers createPrintSettingSupportedNumbers() {
        return new PrintSettingSupportedNumbers();
    }

    /**
     * Create an instance of {@link LicensingInformation }
     * 
     */
    public LicensingInformation createLicensingInformation() {
        return new LicensingInformation();
    }

    /**
     * Create an instance of {@link PrintSettingSupportedSizes }
     * 
     */
    public PrintSettingSupportedSizes createPrintSettingSupportedSizes() {
        return new PrintSettingSupportedSizes();
    }

    /**
     * Create an instance of {@link QueueTopology }
     * 
     */
    public QueueTopology createQueueTopology() {
        return new QueueTopology();
    }

    /**
     * Create an instance of {@link PrintSettingGenericRange }
     * 
     */
    public PrintSettingGenericRange createPrintSettingGenericRange() {
        // The abstract PrintSettingRange has no factory method because it cannot be instantiated.
        // Only its concrete subclasses are created here.
        return new PrintSettingGenericRange();
    }

    /**
     * Create an instance of {@link PrintSettingDefault }
     * 
     */
    public PrintSettingDefault createPrintSettingDefault() {
        return new PrintSettingDefault();
    }

    /**
     * Create an instance of {@link PrintSettingConstraints }
     * 
     */
    public PrintSettingConstraints createPrintSettingConstraints() {
        // Objects built here carry no defaults; required fields must be set by the caller before
        // marshalling.
        return new PrintSettingConstraints();
    }

}
