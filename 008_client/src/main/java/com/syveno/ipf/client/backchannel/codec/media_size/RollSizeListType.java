/*
 * JAXB-bound wrapper that holds the repeated RollSizeItem elements of the roll size list.
 */
package com.syveno.ipf.client.backchannel.codec.media_size;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RollSizeListType", propOrder = { "rollSizeItem" })
public class RollSizeListType
{

    @XmlElement(name = "RollSizeItem", required = true)
    protected List<RollSizeItem> rollSizeItem;

    // Returns the live list, creating it on first use. Items come out in the XML in the order they
    // were added.
    public List<RollSizeItem> getRollSizeItem()
    {
        if (rollSizeItem == null)
        {
            rollSizeItem = new ArrayList<RollSizeItem>();
        }
        return this.rollSizeItem;
    }

}
