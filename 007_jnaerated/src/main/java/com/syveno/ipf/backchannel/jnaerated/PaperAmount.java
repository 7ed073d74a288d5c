/*
 * Lays out a 20-byte native structure of five ints for exchange with native code through JNA: a
 * roll count, a unit value, and decimeter, feet and inch amounts. The order in getFieldOrder fixes
 * each offset, from rollCount at 0 to inch at 16.
 */
package com.syveno.ipf.backchannel.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class PaperAmount extends Structure {
	public static class ByReference extends PaperAmount implements Structure.ByReference {
		
	};
	public static class ByValue extends PaperAmount implements Structure.ByValue {
		
	};
	public int rollCount;
	public int getRollCount() { return rollCount; }
	public void setRollCount(int rollCount) { this.rollCount = rollCount; }
	public int unit;
	public int getUnit() { return unit; }
	public void setUnit(int unit) { this.unit = unit; }
	public int decimeter;
	public int getDecimeter() { return decimeter; }
	public void setDecimeter(int decimeter) { this.decimeter = decimeter; }
	public int feet;
	public int getFeet() { return feet; }
	public void setFeet(int feet) { this.feet = feet; }
	public int inch;
	public int getInch() { return inch; }
	public void setInch(int inch) { this.inch = inch; }
	public PaperAmount() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("rollCount", "unit", "decimeter", "feet", "inch");
	}
	/**
	 * Sets only the Java fields. Native memory receives these values when JNA writes the
	 * structure, for example when it is passed to a native call.
	 */
	public PaperAmount(final int rollCount, final int unit, final int decimeter, final int feet, final int inch) {
		super();
		this.rollCount = rollCount;
		this.unit = unit;
		this.decimeter = decimeter;
		this.feet = feet;
		this.inch = inch;
	}
	public PaperAmount(final Pointer peer) {
		super(peer);
	}
}
