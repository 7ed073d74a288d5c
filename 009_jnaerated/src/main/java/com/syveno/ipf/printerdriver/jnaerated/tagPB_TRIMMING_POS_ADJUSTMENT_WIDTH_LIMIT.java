/*
 * Holds the maximum and minimum of the trimming position adjustment width as two NativeLong fields
 * of a JNA Structure, maximum first, so the struct takes two C longs of native memory.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagPB_TRIMMING_POS_ADJUSTMENT_WIDTH_LIMIT extends Structure {
	public NativeLong lMax;
	public NativeLong lMin;

	public NativeLong getLMax() {
		return lMax;
	}

	public void setLMax(NativeLong lMax) {
		this.lMax = lMax;
	}

	public NativeLong getLMin() {
		return lMin;
	}

	public void setLMin(NativeLong lMin) {
		this.lMin = lMin;
	}

	public tagPB_TRIMMING_POS_ADJUSTMENT_WIDTH_LIMIT() {
		super();
	}

	@Override
	protected List<? > getFieldOrder() {
		return Arrays.asList("lMax", "lMin");
	}

	public tagPB_TRIMMING_POS_ADJUSTMENT_WIDTH_LIMIT(NativeLong lMax, NativeLong lMin) {
		super();
		this.lMax = lMax;
		this.lMin = lMin;
	}

	/**
	 * Wraps the memory at peer without reading it; the getters return the Java fields, so call
	 * read() first to see the native values.
	 */
	public tagPB_TRIMMING_POS_ADJUSTMENT_WIDTH_LIMIT(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends tagPB_TRIMMING_POS_ADJUSTMENT_WIDTH_LIMIT implements Structure.ByReference {

	}

	public static class ByValue extends tagPB_TRIMMING_POS_ADJUSTMENT_WIDTH_LIMIT implements Structure.ByValue {

	}
}
