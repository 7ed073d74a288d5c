package com.syveno.obis.sei.api.data.capabilities;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Information about media catalog supported by a queue.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MediaCatalogue", propOrder = { "rollId", "portraitSheetId",
        "landscapeSheetId" })
public class MediaCatalogue {

    // Field access type: JAXB fills these lists directly during unmarshalling and skips the
    // getters. Each list stays null until an element is read or its getter is called.
    protected List<String> rollId;
    protected List<String> portraitSheetId;
    // Renaming any of these fields needs the same change in propOrder above, or building the JAXB
    // context fails.
    protected List<String> landscapeSheetId;

    /**
     * Gets the value of the rollId property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the rollId property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getRollId().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
	public List<String> getRollId() {
        // Lazy creation means a missing rollId element and an empty list look the same to callers.
        if (rollId == null) {
            rollId = new ArrayList<String>();
        }
        return this.rollId;
    }

    /**
     * Gets the value of the portraitSheetId property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the portraitSheetId property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getPortraitSheetId().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
	public List<String> getPortraitSheetId() {
        // The list is created once and the same instance is then returned to every later caller,
        // so changes made through one reference are seen by all.
        if (portraitSheetId == null) {
            portraitSheetId = new ArrayList<String>();
        }
        return this.portraitSheetId;
    }

    /**
     * Gets the value of the landscapeSheetId property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the landscapeSheetId property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getLandscapeSheetId().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
	public List<String> getLandscapeSheetId() {
        // A null or empty list marshals as no landscapeSheetId elements. Clearing the returned
        // list removes them all from the output.
        if (landscapeSheetId == null) {
            landscapeSheetId = new ArrayList<String>();
        }
        return this.landscapeSheetId;
    }

}
