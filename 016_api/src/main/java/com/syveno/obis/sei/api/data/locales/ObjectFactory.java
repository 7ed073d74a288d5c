package com.syveno.obis.sei.api.data.locales;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods.
 * <br>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.syveno.obis.sei.api.data.locales
     * 
     */
    public ObjectFactory() {
    }
    
    /**
     * Create an instance of {@link Localizations}.
     * @return a new, empty Localizations object.
     */
    public Localizations createLocalizations() {
        // JAXB finds this registry when a context is built from the package name, so each bound
        // type needs a create method here.
        return new Localizations();
    }

    /**
     * Create an instance of {@link Localization }
     * 
     */
    public Localization createLocalization() {
        // The factory sets nothing on the new instance.
        return new Localization();
    }

}
