/*
 * Mirrors a native structure for JNA: a nested size record, four native longs, and a nested point
 * record, laid out in memory in the order getFieldOrder lists. A caller can fill the public fields
 * directly, through the setters or through the all-fields constructor, and JNA writes them before
 * a native call. Alternatively, the Pointer constructor wraps existing native memory so the values
 * can be read back. The ByReference subclass makes a call pass the record's address, and ByValue
 * makes it pass a copy of the record's bytes.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagPRINTABLEAREA extends Structure {
	public IPFDriverBridgeBindingLibrary.SIZEL szlPhysSize;
	/**
	 * NativeLong follows the platform's C long, so it takes 4 bytes on Windows but 8 on most
	 * 64-bit Unix systems, and the record's size and later offsets change with it.
	 */
	public NativeLong ulHorzSize;
	public NativeLong ulVertSize;
	public NativeLong ulHorzRes;
	public NativeLong ulVertRes;
	public IPFDriverBridgeBindingLibrary.POINTL ptlPhysOffset;
	public IPFDriverBridgeBindingLibrary.SIZEL getSzlPhysSize() {
		return szlPhysSize;
	}
	public void setSzlPhysSize(IPFDriverBridgeBindingLibrary.SIZEL szlPhysSize) {
		this.szlPhysSize = szlPhysSize;
	}
	public NativeLong getUlHorzSize() {
		return ulHorzSize;
	}
	public void setUlHorzSize(NativeLong ulHorzSize) {
		this.ulHorzSize = ulHorzSize;
	}
	public NativeLong getUlVertSize() {
		return ulVertSize;
	}
	public void setUlVertSize(NativeLong ulVertSize) {
		this.ulVertSize = ulVertSize;
	}
	public NativeLong getUlHorzRes() {
		return ulHorzRes;
	}
	public void setUlHorzRes(NativeLong ulHorzRes) {
		this.ulHorzRes = ulHorzRes;
	}
	public NativeLong getUlVertRes() {
		return ulVertRes;
	}
	public void setUlVertRes(NativeLong ulVertRes) {
		this.ulVertRes = ulVertRes;
	}
	public IPFDriverBridgeBindingLibrary.POINTL getPtlPhysOffset() {
		return ptlPhysOffset;
	}
	public void setPtlPhysOffset(IPFDriverBridgeBindingLibrary.POINTL ptlPhysOffset) {
		this.ptlPhysOffset = ptlPhysOffset;
	}
	public tagPRINTABLEAREA() {
		super();
	}
	protected List getFieldOrder() {
		return Arrays.asList("szlPhysSize", "ulHorzSize", "ulVertSize", "ulHorzRes", "ulVertRes", "ptlPhysOffset");
	}
	public tagPRINTABLEAREA(IPFDriverBridgeBindingLibrary.SIZEL szlPhysSize, NativeLong ulHorzSize, NativeLong ulVertSize, NativeLong ulHorzRes, NativeLong ulVertRes, IPFDriverBridgeBindingLibrary.POINTL ptlPhysOffset) {
		super();
		this.szlPhysSize = szlPhysSize;
		this.ulHorzSize = ulHorzSize;
		this.ulVertSize = ulVertSize;
		this.ulHorzRes = ulHorzRes;
		this.ulVertRes = ulVertRes;
		this.ptlPhysOffset = ptlPhysOffset;
	}
	public tagPRINTABLEAREA(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagPRINTABLEAREA implements Structure.ByReference {
		
	};
	public static class ByValue extends tagPRINTABLEAREA implements Structure.ByValue {
		
	};
}
