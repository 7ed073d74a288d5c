/*
 * JAXB-bound wrapper that holds the repeated ManualFeedSheetSizeItem elements of a manual feed
 * list.
 */
package com.syveno.ipf.client.backchannel.codec.media_size;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ManualFeedSheetSizeListType", propOrder = { "manualFeedSheetSizeItem" })
public class ManualFeedSheetSizeListType
{

    @XmlElement(name = "ManualFeedSheetSizeItem", required = true)
    protected List<ManualFeedSheetSizeItem> manualFeedSheetSizeItem;

    // Creates the list on first access and returns the same live list after that, so callers add
    // items through it; there is no setter.
    public List<ManualFeedSheetSizeItem> getManualFeedSheetSizeItem()
    {
        if (manualFeedSheetSizeItem == null)
        {
            manualFeedSheetSizeItem = new ArrayList<ManualFeedSheetSizeItem>();
        }
        return this.manualFeedSheetSizeItem;
    }

}
