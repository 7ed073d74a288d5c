/*
 * Lays out an 8-byte native structure of two ints, color then remain, so JNA can pass it to native
 * code or fill it from native code. The nested ByReference and ByValue types choose passing by
 * pointer or by value.
 */
package com.syveno.ipf.backchannel.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class InkTankRemain extends Structure {
	public static class ByReference extends InkTankRemain implements Structure.ByReference {
		
	};
	public static class ByValue extends InkTankRemain implements Structure.ByValue {
		
	};
	public int color;
	public int getColor() { return color; }
	public void setColor(int color) { this.color = color; }
	public int remain;
	public int getRemain() { return remain; }
	public void setRemain(int remain) { this.remain = remain; }
	public InkTankRemain() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("color", "remain");
	}
	public InkTankRemain(final int color, final int remain) {
		super();
		this.color = color;
		this.remain = remain;
	}
	/**
	 * Overlays native memory that already exists. The fields keep their Java defaults until read()
	 * copies the native contents into them.
	 */
	public InkTankRemain(final Pointer peer) {
		super(peer);
	}
}
