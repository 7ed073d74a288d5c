/*
 * Holds the allowed range for the binding print adjustment as maximum and minimum vertical and
 * horizontal values, stored as NativeLong fields of a JNA Structure. The native order puts both
 * maxima before both minima, and the four-argument constructor follows that order too. Nothing in
 * this class checks that a minimum stays at or below its maximum; the values pass through as
 * given.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagPB_BINDING_PRINT_ADJUSTMENT_LIMIT extends Structure {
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

	public tagPB_BINDING_PRINT_ADJUSTMENT_LIMIT() {
		super();
	}

	@Override
	protected List<? > getFieldOrder() {
		return Arrays.asList("lMaxVertical", "lMaxHorizontal", "lMinVertical", "lMinHorizontal");
	}

	/**
	 * Arguments run max vertical, max horizontal, min vertical, min horizontal; for example (10,
	 * 20, -10, -20) gives lMinVertical -10 and lMaxHorizontal 20.
	 */
	public tagPB_BINDING_PRINT_ADJUSTMENT_LIMIT(NativeLong lMaxVertical, NativeLong lMaxHorizontal, NativeLong lMinVertical, NativeLong lMinHorizontal) {
		super();
		this.lMaxVertical = lMaxVertical;
		this.lMaxHorizontal = lMaxHorizontal;
		this.lMinVertical = lMinVertical;
		this.lMinHorizontal = lMinHorizontal;
	}

	public tagPB_BINDING_PRINT_ADJUSTMENT_LIMIT(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends tagPB_BINDING_PRINT_ADJUSTMENT_LIMIT implements Structure.ByReference {

	}

	public static class ByValue extends tagPB_BINDING_PRINT_ADJUSTMENT_LIMIT implements Structure.ByValue {

	}
}
