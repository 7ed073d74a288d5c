/*
 * Maps a native structure of five pointers for JNA: model name, serial number, firmware version,
 * device name and location. Its size is five times the platform pointer width, for example 40
 * bytes on a 64-bit platform.
 */
package com.syveno.ipf.backchannel.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class PrinterInformation extends Structure {
	public static class ByReference extends PrinterInformation implements Structure.ByReference {
		
	};
	public static class ByValue extends PrinterInformation implements Structure.ByValue {
		
	};
	public Pointer modelName;
	public Pointer getModelName() { return modelName; }
	public void setModelName(Pointer modelName) { this.modelName = modelName; }
	public Pointer serialNumber;
	public Pointer getSerialNumber() { return serialNumber; }
	public void setSerialNumber(Pointer serialNumber) { this.serialNumber = serialNumber; }
	public Pointer firmwareVersion;
	public Pointer getFirmwareVersion() { return firmwareVersion; }
	public void setFirmwareVersion(Pointer firmwareVersion) { this.firmwareVersion = firmwareVersion; }
	public Pointer deviceName;
	public Pointer getDeviceName() { return deviceName; }
	public void setDeviceName(Pointer deviceName) { this.deviceName = deviceName; }
	public Pointer location;
	public Pointer getLocation() { return location; }
	public void setLocation(Pointer location) { this.location = location; }
	public PrinterInformation() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("modelName", "serialNumber", "firmwareVersion", "deviceName", "location");
	}
	/**
	 * Stores only the addresses. The memory they refer to is neither copied nor released here, so
	 * whoever allocated it must keep it alive while native code uses this structure.
	 */
	public PrinterInformation(final Pointer modelName, final Pointer serialNumber, final Pointer firmwareVersion, final Pointer deviceName, final Pointer location) {
		super();
		this.modelName = modelName;
		this.serialNumber = serialNumber;
		this.firmwareVersion = firmwareVersion;
		this.deviceName = deviceName;
		this.location = location;
	}
	/**
	 * Wraps existing native memory. read() must run before the pointer fields reflect what that
	 * memory holds.
	 */
	public PrinterInformation(final Pointer peer) {
		super(peer);
	}
}
