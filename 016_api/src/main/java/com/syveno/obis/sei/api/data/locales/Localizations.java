/*
 * Binds the XML Localizations type to a single list of Localization entries, mapped through its
 * field.
 */
package com.syveno.obis.sei.api.data.locales;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Localizations.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Localizations", propOrder = { "localization" })
public class Localizations {
    protected List<Localization> localization;

    /**
     * Return the localizations list.
     * @return the localizations list.
     */
    public List<Localization> getLocalization() {
        // The list is created on first access, so an unset list reads as empty; entries are added
        // to the returned list itself, since there is no setter.
        if (localization == null) {
            localization = new ArrayList<Localization>();
        }
        return this.localization;
    }
}
