package com.syveno.obis.sei.api.data.resources;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Roll resource definitions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Roll", propOrder = { "mediaTypeId", "rollSizeId" })
public class Roll extends Resource {
    // Both fields are plain identifier strings. Nothing here resolves them to a MediaType or
    // RollSize or checks that they exist.
    @XmlElement(required = true)
    protected String mediaTypeId;
    // Written after mediaTypeId; renaming either field requires updating propOrder.
    @XmlElement(required = true)
    protected String rollSizeId;

    /**
     * Return the MediaType ID.
     * @return the MediaType ID.
     */
    public String getMediaTypeId() {
        return mediaTypeId;
    }

    /**
     * Set the MediaType ID.
     * @param mediaTypeId the MediaType ID.
     */
    public void setMediaTypeId(String mediaTypeId) {
        this.mediaTypeId = mediaTypeId;
    }

    /**
     * Return the RollSize ID.
     * @return the RollSize ID.
     */
    public String getRollSizeId() {
        return rollSizeId;
    }

    /**
     * Set the RollSize ID.
     * @param rollSizeId the RollSize ID.
     */
    public void setRollSizeId(String rollSizeId) {
        this.rollSizeId = rollSizeId;
    }

}
