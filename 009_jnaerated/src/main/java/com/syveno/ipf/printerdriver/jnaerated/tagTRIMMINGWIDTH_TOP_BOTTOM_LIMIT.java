/*
 * Mirrors a native record of four C longs for JNA: maximum top and bottom followed by minimum top
 * and bottom, in the order getFieldOrder lists. At 4 bytes per C long the record is 16 bytes, with
 * lMaxTop at 0, lMaxBottom at 4, lMinTop at 8 and lMinBottom at 12. On platforms with 8-byte C
 * longs every offset doubles and the size becomes 32.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagTRIMMINGWIDTH_TOP_BOTTOM_LIMIT extends Structure {
	public NativeLong lMaxTop;
	public NativeLong lMaxBottom;
	public NativeLong lMinTop;
	public NativeLong lMinBottom;
	public NativeLong getLMaxTop() {
		return lMaxTop;
	}
	public void setLMaxTop(NativeLong lMaxTop) {
		this.lMaxTop = lMaxTop;
	}
	public NativeLong getLMaxBottom() {
		return lMaxBottom;
	}
	public void setLMaxBottom(NativeLong lMaxBottom) {
		this.lMaxBottom = lMaxBottom;
	}
	public NativeLong getLMinTop() {
		return lMinTop;
	}
	public void setLMinTop(NativeLong lMinTop) {
		this.lMinTop = lMinTop;
	}
	public NativeLong getLMinBottom() {
		return lMinBottom;
	}
	public void setLMinBottom(NativeLong lMinBottom) {
		this.lMinBottom = lMinBottom;
	}
	public tagTRIMMINGWIDTH_TOP_BOTTOM_LIMIT() {
		super();
	}
	protected List getFieldOrder() {
		return Arrays.asList("lMaxTop", "lMaxBottom", "lMinTop", "lMinBottom");
	}
	/**
	 * Argument order follows the native layout, so both maximum values come before both minimum
	 * values; swapping them would silently place each value at the wrong offset.
	 */
	public tagTRIMMINGWIDTH_TOP_BOTTOM_LIMIT(NativeLong lMaxTop, NativeLong lMaxBottom, NativeLong lMinTop, NativeLong lMinBottom) {
		super();
		this.lMaxTop = lMaxTop;
		this.lMaxBottom = lMaxBottom;
		this.lMinTop = lMinTop;
		this.lMinBottom = lMinBottom;
	}
	public tagTRIMMINGWIDTH_TOP_BOTTOM_LIMIT(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagTRIMMINGWIDTH_TOP_BOTTOM_LIMIT implements Structure.ByReference {
		
	};
	public static class ByValue extends tagTRIMMINGWIDTH_TOP_BOTTOM_LIMIT implements Structure.ByValue {
		
	};
}
