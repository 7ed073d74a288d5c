/*
 * JAXB registry with one no-argument factory method for each of the nine classes in this package.
 * Each method returns a new empty instance and keeps no state between calls.
 */
package com.syveno.ipf.client.backchannel.codec.media_size;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory
{

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * the classes in package: com.syveno.ipf.client.backchannel.codec.media_size
     */
    public ObjectFactory()
    {
    }

    public RollSheetSizeListType createRollSheetSizeListType()
    {
        return new RollSheetSizeListType();
    }

    public ManualFeedSheetSizeListType createManualFeedSheetSizeListType()
    {
        return new ManualFeedSheetSizeListType();
    }

    public ManualFeedSheetSizeItem createManualFeedSheetSizeItem()
    {
        return new ManualFeedSheetSizeItem();
    }

    public RollSheetSizeItem createRollSheetSizeItem()
    {
        return new RollSheetSizeItem();
    }

    public RollSizeItem createRollSizeItem()
    {
        return new RollSizeItem();
    }

    public RollSizeListType createRollSizeListType()
    {
        return new RollSizeListType();
    }

    public TraySheetSizeItem createTraySheetSizeItem()
    {
        return new TraySheetSizeItem();
    }

    public MediaSizeCatalog createMediaSizeCatalog()
    {
        return new MediaSizeCatalog();
    }

    public TraySheetSizeListType createTraySheetSizeListType()
    {
        return new TraySheetSizeListType();
    }

}
