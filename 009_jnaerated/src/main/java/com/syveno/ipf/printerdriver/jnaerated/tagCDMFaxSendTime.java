/*
 * Maps a native structure of three consecutive 16-bit fields, nSetTime, wHour and wMinute, at
 * offsets 0, 2 and 4, for 6 bytes in all. Every field is a plain short, so no padding arises.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagCDMFaxSendTime extends Structure {
	public short nSetTime;
	public short getNSetTime() { return nSetTime; }
	public void setNSetTime(short nSetTime) { this.nSetTime = nSetTime; }
	public short wHour;
	public short getWHour() { return wHour; }
	public void setWHour(short wHour) { this.wHour = wHour; }
	public short wMinute;
	public short getWMinute() { return wMinute; }
	public void setWMinute(short wMinute) { this.wMinute = wMinute; }
	public tagCDMFaxSendTime() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("nSetTime", "wHour", "wMinute");
	}
	/**
	 * Stores the three values without range checks. A Java short holds -32768 to 32767, and its
	 * bits reach native memory unchanged.
	 */
	public tagCDMFaxSendTime(short nSetTime, short wHour, short wMinute) {
		super();
		this.nSetTime = nSetTime;
		this.wHour = wHour;
		this.wMinute = wMinute;
	}
	/**
	 * Overlays the memory at peer. The shorts stay zero until read() is called.
	 */
	public tagCDMFaxSendTime(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagCDMFaxSendTime implements Structure.ByReference {
		
	};
	public static class ByValue extends tagCDMFaxSendTime implements Structure.ByValue {
		
	};
}
