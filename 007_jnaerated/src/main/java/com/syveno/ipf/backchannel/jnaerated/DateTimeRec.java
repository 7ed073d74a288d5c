/*
 * JNA structure of six ints. JNA lays them out in native memory in the order getFieldOrder gives,
 * which must match the native layout.
 */
package com.syveno.ipf.backchannel.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Date and time of a job, embedded inline in Job. Written from its use in Job (no Java code reads
 * its fields): one int per calendar field.
 */
public class DateTimeRec extends Structure {
	public int year;
	public int month;
	public int day;
	public int hour;
	public int minute;
	public int second;
	public DateTimeRec() {
		super();
	}
	/**
	 * These names must match the public fields exactly.
	 */
	protected List<? > getFieldOrder() {
		return Arrays.asList("year", "month", "day", "hour", "minute", "second");
	}
	/**
	 * Maps existing native memory at peer instead of allocating new memory.
	 */
	public DateTimeRec(final Pointer peer) {
		super(peer);
	}
}
