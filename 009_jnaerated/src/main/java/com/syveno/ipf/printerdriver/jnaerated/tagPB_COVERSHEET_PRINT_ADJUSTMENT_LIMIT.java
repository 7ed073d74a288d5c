/*
 * Holds the allowed range for the cover sheet print adjustment as maximum then minimum vertical
 * and horizontal values, stored as NativeLong fields of a JNA Structure. Its layout matches the
 * binding adjustment limit field for field. The two are still separate Java types, so one cannot
 * be passed where the other is declared.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagPB_COVERSHEET_PRINT_ADJUSTMENT_LIMIT extends Structure {
	public NativeLong lMaxVertical;
	public NativeLong lMaxHorizontal;
	public NativeLong lMinVertical;
	public NativeLong lMinHorizontal;

	public NativeLong getLMaxVertical() {
		return lMaxVertical;
	}

	public void setLMaxVertical(NativeLong lMaxVertical) {
		this.lMaxVertical = lMaxVertical;
	}

	public NativeLong getLMaxHorizontal() {
		return lMaxHorizontal;
	}

	public void setLMaxHorizontal(NativeLong lMaxHorizontal) {
		this.lMaxHorizontal = lMaxHorizontal;
	}

	public NativeLong getLMinVertical() {
		return lMinVertical;
	}

	public void setLMinVertical(NativeLong lMinVertical) {
		this.lMinVertical = lMinVertical;
	}

	public NativeLong getLMinHorizontal() {
		return lMinHorizontal;
	}

	public void setLMinHorizontal(NativeLong lMinHorizontal) {
		this.lMinHorizontal = lMinHorizontal;
	}

	public tagPB_COVERSHEET_PRINT_ADJUSTMENT_LIMIT() {
		super();
	}

	@Override
	protected List<? > getFieldOrder() {
		// This list order is the native order. Swapping a max and a min entry here would make each
		// Java field read the other's bytes without any error, since the types match.
		return Arrays.asList("lMaxVertical", "lMaxHorizontal", "lMinVertical", "lMinHorizontal");
	}

	public tagPB_COVERSHEET_PRINT_ADJUSTMENT_LIMIT(NativeLong lMaxVertical, NativeLong lMaxHorizontal, NativeLong lMinVertical, NativeLong lMinHorizontal) {
		super();
		this.lMaxVertical = lMaxVertical;
		this.lMaxHorizontal = lMaxHorizontal;
		this.lMinVertical = lMinVertical;
		this.lMinHorizontal = lMinHorizontal;
	}

	public tagPB_COVERSHEET_PRINT_ADJUSTMENT_LIMIT(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends tagPB_COVERSHEET_PRINT_ADJUSTMENT_LIMIT implements Structure.ByReference {

	}

	public static class ByValue extends tagPB_COVERSHEET_PRINT_ADJUSTMENT_LIMIT implements Structure.ByValue {

	}
}
