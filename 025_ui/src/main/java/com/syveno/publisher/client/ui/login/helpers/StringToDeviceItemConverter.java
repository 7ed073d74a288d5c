/*
 * Converts between a device item and its text for a JavaFX control: toString shows the item's own
 * text, or an empty string for null, and fromString asks the DeviceItemHelper for the matching
 * item, passing the current demo-mode flag.
 */
package com.syveno.publisher.client.ui.login.helpers;

import com.syveno.publisher.client.ui.login.model.printersview.DeviceItem;

import javafx.util.StringConverter;

public class StringToDeviceItemConverter extends StringConverter<DeviceItem> {
	private DeviceItemHelper deviceItemHelper;
	private static final String EMPTY_TEXT = "";

  
    private boolean demoMode = false;
  

	public StringToDeviceItemConverter(DeviceItemHelper deviceItemHelper, boolean demoMode) {
		super();
		this.deviceItemHelper = deviceItemHelper;
		this.demoMode = demoMode;
	}
	@Override
	public String toString(DeviceItem deviceItem) {
		if (deviceItem == null) {
			return EMPTY_TEXT;
		}
		return deviceItem.toString();
	}

	@Override
	public DeviceItem fromString(String deviceItemString) {
		return deviceItemHelper.getSelectedDeviceItemFromList(deviceItemString, demoMode);
	}
    
    /**
     * Changes the flag used by later fromString lookups.
     */
    public void setDemoMode(boolean demoMode) {
		this.demoMode = demoMode;
	}
}
