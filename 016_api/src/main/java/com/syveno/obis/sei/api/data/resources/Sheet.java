package com.syveno.obis.sei.api.data.resources;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Sheet resource definitions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Sheet", propOrder = { "mediaTypeId", "sheetSizeId" })
public class Sheet extends Resource {
    // Plain identifier strings; nothing here resolves them to a MediaType or SheetSize.
    @XmlElement(required = true)
    protected String mediaTypeId;
    // Written after mediaTypeId; renaming either field requires updating propOrder.
    @XmlElement(required = true)
    protected String sheetSizeId;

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
     * Return the SheetSize ID.
     * @return the SheetSize ID.
     */
    public String getSheetSizeId() {
        return sheetSizeId;
    }

    /**
     * Set the SheetSize ID.
     * @param sheetSizeId the SheetSize ID.
     */
    public void setSheetSizeId(String sheetSizeId) {
        this.sheetSizeId = sheetSizeId;
    }

}
