package com.syveno.publisher.persistency.data.resources;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PrintResources complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrintResources", propOrder = {
    "mediaType",
    "mediaSize"
})
public class PrintResources {

    // Field access plus propOrder fixes the XML order: all mediaType elements are written before
    // any mediaSize element, one repeated element per list item, with no wrapper element.
    @XmlElement(required = true)
    protected List<MediaType> mediaType;
    @XmlElement(required = true)
    protected List<MediaSize> mediaSize;

    /**
     * Gets the value of the mediaType property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the mediaType property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getMediaType().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link MediaType }
     *
     *
     */
    public List<MediaType> getMediaType() {
        // After unmarshalling a file with no mediaType elements the field can be null, so the
        // getter creates the list and never returns null; an empty list stands for both cases.
        if (mediaType == null) {
            mediaType = new ArrayList<MediaType>();
        }
        return this.mediaType;
    }

    /**
     * Gets the value of the mediaSize property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the mediaSize property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getMediaSize().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link MediaSize }
     *
     *
     */
    public List<MediaSize> getMediaSize() {
        if (mediaSize == null) {
            mediaSize = new ArrayList<MediaSize>();
        }
        return this.mediaSize;
    }

}
