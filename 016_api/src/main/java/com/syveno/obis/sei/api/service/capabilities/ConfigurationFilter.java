/*
 * Wraps a list of configuration element names, bound by field.
 */
package com.syveno.obis.sei.api.service.capabilities;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConfigurationFilter", propOrder = {
    "configurationElement"
})
public class ConfigurationFilter {

    protected List<String> configurationElement;

    // Creates the list on first call and returns the stored list itself, so callers add names to
    // it directly. There is no setter.
    public List<String> getConfigurationElement() {
        if (configurationElement == null) {
            configurationElement = new ArrayList<String>();
        }
        return this.configurationElement;
    }

}
