/*
 * Receives the whole media size document from JAXB. Each repeated child element named after one of
 * the three list fields is appended to that list in document order. Each getter creates an empty
 * list on its first call when none was read, so callers never see null. The getters return the
 * live field, so adding to a returned list changes this object.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_media_size;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root of stub_media_size.xml: the roll, cut sheet and tray sizes of one demo printer model.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "StubMediaSizeList")
public class StubMediaSizeList {

    /**
     * Stays null until JAXB reads a matching element or the getter runs; duplicate items are kept
     * as separate entries.
     */
    protected List<StubRollSizeItem> stubRollSizeItem;
    protected List<StubCutSheetSizeItem> stubCutSheetSizeItem;
    protected List<StubTraySheetSizeItem> stubTraySheetSizeItem;

    public List<StubRollSizeItem> getStubRollSizeItem() {
        if (stubRollSizeItem == null) {
            stubRollSizeItem = new ArrayList<StubRollSizeItem>();
        }
        return this.stubRollSizeItem;
    }

    public List<StubCutSheetSizeItem> getStubCutSheetSizeItem() {
        if (stubCutSheetSizeItem == null) {
            stubCutSheetSizeItem = new ArrayList<StubCutSheetSizeItem>();
        }
        return this.stubCutSheetSizeItem;
    }

    public List<StubTraySheetSizeItem> getStubTraySheetSizeItem() {
        if (stubTraySheetSizeItem == null) {
            stubTraySheetSizeItem = new ArrayList<StubTraySheetSizeItem>();
        }
        return this.stubTraySheetSizeItem;
    }

}
