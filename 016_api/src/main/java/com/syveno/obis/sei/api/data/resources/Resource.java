/*
 * Abstract base that gives every resource an id and short and long descriptions, which JAXB writes
 * before the subclass's own elements. @XmlSeeAlso brings the listed subclasses into any
 * JAXBContext that reaches this type, so a list of resources unmarshals back into its concrete
 * subclasses. A new subclass missing from that list would be unknown to such a context.
 */
package com.syveno.obis.sei.api.data.resources;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Base of all resource definitions: the id and the descriptions of a resource.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Resource", propOrder = {
        "resourceId",
        "shortDescription",
        "longDescription"
})
@XmlSeeAlso({ Emulator.class,
        Queue.class,
        Sheet.class,
        SheetSize.class,
        RollSize.class,
        PenTable.class,
        Ink.class,
        FoldProfile.class,
        Roll.class,
        ColorProfile.class,
        Finisher.class,
        Printer.class,
        PrintServer.class,
        MediaType.class })
public abstract class Resource {

    // The id that other messages use to name a resource: in the decoder test, topology, default
    // queue and media status entries all refer to resources by this value.
    @XmlElement(required = true)
    protected String resourceId;
    @XmlElement(required = true)
    protected String shortDescription;
    @XmlElement(required = true)
    protected String longDescription;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String value) {
        this.resourceId = value;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String value) {
        this.shortDescription = value;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public void setLongDescription(String value) {
        this.longDescription = value;
    }

}
