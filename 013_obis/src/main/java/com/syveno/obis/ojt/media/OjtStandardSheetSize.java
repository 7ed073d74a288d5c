/*
 * Maps each named sheet size to a CommonStandardSheetSize and stores its short and long edge as
 * integers: the library's SI values divided by 1000 with truncation. OjtSheetSize.standardSize
 * copies these edges and keeps the constant as its standard.
 */
package com.syveno.obis.ojt.media;

import com.syveno.common.api.CommonUnit;
import com.syveno.common.api.standards.CommonStandardSheetSize;

public enum OjtStandardSheetSize {
	IsoA0("A0", CommonStandardSheetSize.IsoA0),
	IsoA1("A1", CommonStandardSheetSize.IsoA1),
	IsoA2("A2", CommonStandardSheetSize.IsoA2),
	IsoA3("A3", CommonStandardSheetSize.IsoA3),
	IsoA4("A4", CommonStandardSheetSize.IsoA4),
	IsoSRA0("900mm", CommonStandardSheetSize.IsoSRA0),
	IsoSRA2("450mm", CommonStandardSheetSize.IsoSRA2),
	UntrimmedA0("880mm", CommonStandardSheetSize.UntrimmedA0),
	UntrimmedA1("625mm", CommonStandardSheetSize.UntrimmedA1),
	UntrimmedA2("450mm", CommonStandardSheetSize.UntrimmedA2),
	IsoB0("B0", CommonStandardSheetSize.IsoB0),
	IsoB1("B1", CommonStandardSheetSize.IsoB1),
	IsoB2("B2", CommonStandardSheetSize.IsoB2),
	IsoB3("B3", CommonStandardSheetSize.IsoB3),
	CartoB1("700mm", CommonStandardSheetSize.CartoB1),
	CartoB2("500mm", CommonStandardSheetSize.CartoB2),
	PosterA0("891mm", CommonStandardSheetSize.PosterA0),
	PosterB0("800mm", CommonStandardSheetSize.PosterB0),
	AnsiE("E", CommonStandardSheetSize.AnsiE),
	AnsiD("D", CommonStandardSheetSize.AnsiD),
	AnsiC("C", CommonStandardSheetSize.AnsiC),
	AnsiB("B", CommonStandardSheetSize.AnsiB),
	AnsiA("A", CommonStandardSheetSize.AnsiA),
	ArchE("E+", CommonStandardSheetSize.ArchE),
	ArchD("D+", CommonStandardSheetSize.ArchD),
	ArchC("C+", CommonStandardSheetSize.ArchC),
	ArchB("B+", CommonStandardSheetSize.ArchB),
	ArchA("A+", CommonStandardSheetSize.ArchA),
	ArchF1("42inch", CommonStandardSheetSize.ArchF1),
	ArchE1("30inch", CommonStandardSheetSize.ArchE1),
	ArchD1("21inch", CommonStandardSheetSize.ArchD1),
	ArchC1("15inch", CommonStandardSheetSize.ArchC1),
	Jap800mm("800mm", CommonStandardSheetSize.Jap800mm),
	Jap660mm("660mm", CommonStandardSheetSize.Jap660mm),
	Jap440mm("440mm", CommonStandardSheetSize.Jap440mm);
	
	/**
	 * Display label; one label can belong to more than one constant, such as 450mm for IsoSRA2 and
	 * UntrimmedA2.
	 */
	private String ojtStandardSize;
	private int longEdge;
	private int shortEdge;


	/**
	 * Computed once per constant at enum initialisation. The edges are stored as the library
	 * reports them, without the sorting that OjtSheetSize.mmCustomSize applies.
	 */
	OjtStandardSheetSize(String ojtStandardSize, CommonStandardSheetSize standardSheetSize) {
		this.ojtStandardSize = ojtStandardSize;
		this.shortEdge = standardSheetSize.getShortEdgeWidth(CommonUnit.SI) / 1000;
		this.longEdge = standardSheetSize.getLongEdgeLength(CommonUnit.SI) / 1000;
	}

	public String getStandardSize() {
		return ojtStandardSize;
	}
	
	/**
	 * Example: an SI short edge of 2999 is stored as 2, because the division drops the remainder.
	 */
	public int getShortEdge() {
		return shortEdge;
	}
	
	public int getLongEdge() {
		return longEdge;
	}
}
