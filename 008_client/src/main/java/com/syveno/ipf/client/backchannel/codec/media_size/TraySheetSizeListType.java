package com.syveno.ipf.client.backchannel.codec.media_size;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for TraySheetSizeListType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TraySheetSizeListType", propOrder = {
		"traySheetSizeItem"
})
public class TraySheetSizeListType {

	// The field stays null until the first TraySheetSizeItem is unmarshalled or the getter is
	// called. There is no setter, so the getter is the only way to fill the list.
	@XmlElement(name = "TraySheetSizeItem", required = true)
	protected List<TraySheetSizeItem> traySheetSizeItem;

	/**
	 * Gets the value of the traySheetSizeItem property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the traySheetSizeItem property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getTraySheetSizeItem().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TraySheetSizeItem }
	 * 
	 * 
	 */
	public List<TraySheetSizeItem> getTraySheetSizeItem() {
		// The list is created lazily so callers always get a non-null list, even when the document
		// had no items. Changes to the returned list are written on the next marshal.
		if (traySheetSizeItem == null) {
			traySheetSizeItem = new ArrayList<TraySheetSizeItem>();
		}
		return this.traySheetSizeItem;
	}

}
