/*
 * Mirrors a native record of two C longs for JNA, with lTop before lBottom; it takes 8 bytes where
 * a C long is 4 bytes, as on Windows, and 16 bytes where a C long is 8.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagTRIMMINGWIDTH_TOP_BOTTOM extends Structure {
	public NativeLong lTop;
	public NativeLong lBottom;
	public NativeLong getLTop() {
		return lTop;
	}
	public void setLTop(NativeLong lTop) {
		this.lTop = lTop;
	}
	public NativeLong getLBottom() {
		return lBottom;
	}
	public void setLBottom(NativeLong lBottom) {
		this.lBottom = lBottom;
	}
	public tagTRIMMINGWIDTH_TOP_BOTTOM() {
		super();
	}
	protected List getFieldOrder() {
		return Arrays.asList("lTop", "lBottom");
	}
	/**
	 * Keeps the given NativeLong objects without copying them; JNA reads their values only when it
	 * writes the structure, such as just before a native call that takes it.
	 */
	public tagTRIMMINGWIDTH_TOP_BOTTOM(NativeLong lTop, NativeLong lBottom) {
		super();
		this.lTop = lTop;
		this.lBottom = lBottom;
	}
	public tagTRIMMINGWIDTH_TOP_BOTTOM(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagTRIMMINGWIDTH_TOP_BOTTOM implements Structure.ByReference {
		
	};
	public static class ByValue extends tagTRIMMINGWIDTH_TOP_BOTTOM implements Structure.ByValue {
		
	};
}
