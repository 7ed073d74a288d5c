package com.syveno.lombok.business.device;

import java.io.Serializable;

/**
 * Equality compares all four parts, but the hash uses only deviceInfo, so Devices that differ only
 * in status, capabilities or resources share a hash code.
 */
public class Device implements Serializable {
	DeviceInfo deviceInfo;
	DeviceStatus deviceStatus;
	DeviceCapabilities deviceCapabilities;
	DeviceResources deviceResources;

	/**
	 * Creates a Device object with an empty DeviceInfo, DeviceStatus, DeviceCapabilities, and DeviceResources object.
	 */
	public Device() {
		deviceInfo = new DeviceInfo();
		deviceStatus = new DeviceStatus();
		deviceCapabilities = new DeviceCapabilities();
		deviceResources = new DeviceResources();
	}

	/**
	 * Creates a Device object with a DeviceInfo, DeviceStatus, DeviceCapabilities, and DeviceResources
	 * object that are copies of the DeviceInfo, DeviceStatus, DeviceCapabilities, and DeviceResources of the device argument.
	 *
	 *@param device the Device that is copied into this object
	 *@see DeviceInfo
	 *@see DeviceStatus
	 *@see DeviceCapabilities
	 *@see DeviceResources
	 */
	public Device(Device device) {
		// Each part is copied through its own copy constructor, so the copy does not share the
		// four part objects with the argument. A null device throws NullPointerException.
		deviceInfo = new DeviceInfo(device.deviceInfo);
		deviceStatus = new DeviceStatus(device.deviceStatus);
		deviceCapabilities = new DeviceCapabilities(device.deviceCapabilities);
		deviceResources = new DeviceResources(device.deviceResources);
	}

	/**
	 * Returns the device's DeviceInfo object.
	 * The returned object should not be modified.
	 *
	 *@return the device's DeviceInfo object
	 *@see DeviceInfo
	 */
	public DeviceInfo getDeviceInfo() {
		// This is the field itself, not a copy, so changes made through it change this Device.
		return(deviceInfo);
	}

	/**
	 * Returns the device's DeviceStatus object.
	 * The returned object should not be modified.
	 *
	 *@return the device's DeviceStatus object
	 */
	public DeviceStatus getDeviceStatus() {
		return(deviceStatus);
	}

	/**
	 * Returns the device's DeviceCapabilities object. The
	 * returned object should not be modified.
	 *
	 *@return the device's DeviceCapabilities object
	 *
	 *@see DeviceCapabilities
	 */
	public DeviceCapabilities getDeviceCapabilities() {
		return(deviceCapabilities);
	}

	/**
	 * Returns the device's DeviceResources object. The
	 * returned object should not be modified.
	 *
	 *@return the device's DeviceResources object
	 */
	public DeviceResources getDeviceResources() {
		return(deviceResources);
	}

	/**
	 *Compares the Device object with the parameter object.
	 *If the deviceInfo, deviceStatus, deviceCapabilities, and deviceResources of the parameter object is the same object or is
	 *an equal object to this deviceInfo, deviceStatus, deviceCapabilities, and deviceResources,
	 *this method returns <strong>true</strong>. Otherwise, this method returns <strong>false</strong>.
	 *
	 *@param o the object that is compared with this object
	 *@return <strong>true</strong> if the parameter object equals the Device object; <strong>false</strong> otherwise.
	 *@see DeviceInfo#equals
	 *@see DeviceStatus#equals
	 *@see DeviceCapabilities#equals
	 *@see DeviceResources#equals
	 */
	public boolean equals(Object o) {
		boolean theReturn;

		if (this == o) {
			theReturn = true;
		}
		else if (o instanceof Device) {
			Device lhs = (Device) o;
			// All four parts must be equal, checked in the order info, status, capabilities,
			// resources; the first mismatch ends the check.
			theReturn = deviceInfo.equals(lhs.deviceInfo) && deviceStatus.equals(lhs.deviceStatus) && deviceCapabilities.equals(lhs.deviceCapabilities) && getDeviceResources().equals(lhs.deviceResources);
		}
		else {
			theReturn = false;
		}

		return(theReturn);
	}

	/**
	 *	return this deviceInfo's hashCode for hashCode of this object
	 *
	 *	@return deviceInfo.hashCode()
	 *@see DeviceInfo#hashCode
	 */

	public int hashCode() {
		// This stays consistent with equals, because equal Devices always have equal deviceInfo.
		return(deviceInfo.hashCode());
	}

	/**
	 * Returns a String containing the field values in the Device object.
	 *
	 *@return a String with all the field values in the Device object
	 *
	 *@see DeviceInfo#toString
	 *@see DeviceStatus#toString
	 *@see DeviceCapabilities#toString
	 *@see DeviceResources#toString
	 */
	public String toString()  {
		// Produces, for example, "com.syveno.lombok.business.device.Device[info; status;
		// capabilities; resources]". getClass() makes a subclass print its own name.
		StringBuffer buffer = new StringBuffer();

		buffer.append(getClass().getName());
		buffer.append("[");

		buffer.append(deviceInfo);
		buffer.append("; ");
		buffer.append(deviceStatus);
		buffer.append("; ");
		buffer.append(deviceCapabilities);
		buffer.append("; ");
		buffer.append(deviceResources);
		buffer.append("]");

		return(buffer.toString());
	}
}
