/*
 * Carries a vertical and a horizontal binding print adjustment as two NativeLong fields in a JNA
 * Structure, so each takes the size of a C long on the running platform.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagPB_BINDING_PRINT_ADJUSTMENT extends Structure {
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

	public tagPB_BINDING_PRINT_ADJUSTMENT() {
		super();
	}

	@Override
	protected List<? > getFieldOrder() {
		return Arrays.asList("lVertical", "lHorizontal");
	}

	public tagPB_BINDING_PRINT_ADJUSTMENT(NativeLong lVertical, NativeLong lHorizontal) {
		super();
		this.lVertical = lVertical;
		this.lHorizontal = lHorizontal;
	}

	public tagPB_BINDING_PRINT_ADJUSTMENT(Pointer peer) {
		super(peer);
	}

	/**
	 * Used where the native side expects a pointer to this struct, whether as a parameter or as a
	 * field of another struct; ByValue below passes or embeds the contents inline instead.
	 */
	public static class ByReference extends tagPB_BINDING_PRINT_ADJUSTMENT implements Structure.ByReference {

	}

	public static class ByValue extends tagPB_BINDING_PRINT_ADJUSTMENT implements Structure.ByValue {

	}
}
