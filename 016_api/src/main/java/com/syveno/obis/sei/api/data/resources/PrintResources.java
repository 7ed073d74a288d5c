package com.syveno.obis.sei.api.data.resources;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * PrintResources resource definitions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrintResources", propOrder = { "resource" })
public class PrintResources {
    // Resources are written in list order, each as its own element.
    protected List<Resource> resource;

    /**
     * Return the list of resources.
     * @return a list of resources.
     */
    public List<Resource> getResource() {
        // Never returns null. Callers add resources through this live list since there is no
        // setter.
        if (resource == null) {
            resource = new ArrayList<Resource>();
        }
        return this.resource;
    }

}
