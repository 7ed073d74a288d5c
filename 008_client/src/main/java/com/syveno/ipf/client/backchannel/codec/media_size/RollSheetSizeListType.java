/*
 * JAXB-bound wrapper that holds the repeated RollSheetSizeItem elements of the roll sheet size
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
@XmlType(name = "RollSheetSizeListType", propOrder = { "rollSheetSizeItem" })
public class RollSheetSizeListType
{

    @XmlElement(name = "RollSheetSizeItem", required = true)
    protected List<RollSheetSizeItem> rollSheetSizeItem;

    // Creates the list on first call and then returns the same instance, so items added to it end
    // up in the XML. An empty list produces no item elements.
    public List<RollSheetSizeItem> getRollSheetSizeItem()
    {
        if (rollSheetSizeItem == null)
        {
            rollSheetSizeItem = new ArrayList<RollSheetSizeItem>();
        }
        return this.rollSheetSizeItem;
    }

}
