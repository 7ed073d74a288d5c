/*
 * Carries a vertical and a horizontal cover sheet print adjustment in a JNA Structure with the
 * same two-NativeLong layout as the binding adjustment, 8 or 16 bytes depending on the size of C
 * long.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagPB_COVERSHEET_PRINT_ADJUSTMENT extends Structure {
	public NativeLong lVertical;
	public NativeLong lHorizontal;

	public NativeLong getLVertical() {
		return lVertical;
	}

	public void setLVertical(NativeLong lVertical) {
		this.lVertical = lVertical;
	}

	public NativeLong getLHorizontal() {
		return lHorizontal;
	}

	public void setLHorizontal(NativeLong lHorizontal) {
		this.lHorizontal = lHorizontal;
	}

	public tagPB_COVERSHEET_PRINT_ADJUSTMENT() {
		super();
	}

	@Override
	protected List<? > getFieldOrder() {
		return Arrays.asList("lVertical", "lHorizontal");
	}

	public tagPB_COVERSHEET_PRINT_ADJUSTMENT(NativeLong lVertical, NativeLong lHorizontal) {
		super();
		this.lVertical = lVertical;
		this.lHorizontal = lHorizontal;
	}

	/**
	 * Adopts the native memory at peer, but the Java fields do not reflect it until read() copies
	 * the struct into them.
	 */
	public tagPB_COVERSHEET_PRINT_ADJUSTMENT(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends tagPB_COVERSHEET_PRINT_ADJUSTMENT implements Structure.ByReference {

	}

	public static class ByValue extends tagPB_COVERSHEET_PRINT_ADJUSTMENT implements Structure.ByValue {

	}
}
