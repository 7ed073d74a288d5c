/*
 * Maps each named roll size to a CommonStandardRollSize and precomputes its roll width and its
 * portrait and landscape sheet sizes as integers, dividing the library's SI values by 1000.
 * OjtRollSize.standardSize copies these sheet sizes, and lookupStandardSize maps a library size
 * back to its constant.
 */
package com.syveno.obis.ojt.media;

import com.syveno.common.api.CommonUnit;
import com.syveno.common.api.standards.CommonStandardRollSize;
import com.syveno.common.api.standards.CommonStandardSheetSize;

public enum OjtStandardRollSize {
	IsoA0("A0", CommonStandardRollSize.IsoA0),
	IsoA1("A1", CommonStandardRollSize.IsoA1),
	IsoA2("A2", CommonStandardRollSize.IsoA2),
	IsoA3("A3", CommonStandardRollSize.IsoA3),
	IsoA4("A4", CommonStandardRollSize.IsoA4),
	IsoSRA0("900mm", CommonStandardRollSize.IsoSRA0),
	IsoSRA2("450mm", CommonStandardRollSize.IsoSRA2),
	UntrimmedA0("880mm", CommonStandardRollSize.UntrimmedA0),
	UntrimmedA1("625mm", CommonStandardRollSize.UntrimmedA1),
	UntrimmedA2("450mm", CommonStandardRollSize.UntrimmedA2),
	IsoB0("B0", CommonStandardRollSize.IsoB0),
	IsoB1("B1", CommonStandardRollSize.IsoB1),
	IsoB2("B2", CommonStandardRollSize.IsoB2),
	IsoB3("B3", CommonStandardRollSize.IsoB3),
	CartoB1("700mm", CommonStandardRollSize.CartoB1),
	CartoB2("500mm", CommonStandardRollSize.CartoB2),
	PosterA0("891mm", CommonStandardRollSize.PosterA0),
	PosterB0("800mm", CommonStandardRollSize.PosterB0),
	AnsiE("E", CommonStandardRollSize.AnsiE),
	AnsiD("D", CommonStandardRollSize.AnsiD),
	AnsiC("C", CommonStandardRollSize.AnsiC),
	AnsiB("B", CommonStandardRollSize.AnsiB),
	AnsiA("A", CommonStandardRollSize.AnsiA),
	ArchE("E+", CommonStandardRollSize.ArchE),
	ArchD("D+", CommonStandardRollSize.ArchD),
	ArchC("C+", CommonStandardRollSize.ArchC),
	ArchB("B+", CommonStandardRollSize.ArchB),
	ArchA("A+", CommonStandardRollSize.ArchA),
	ArchF1("42inch", CommonStandardRollSize.ArchF1),
	ArchE1("30inch", CommonStandardRollSize.ArchE1),
	ArchD1("21inch", CommonStandardRollSize.ArchD1),
	ArchC1("15inch", CommonStandardRollSize.ArchC1),
	Jap800mm("800mm", CommonStandardRollSize.Jap800mm),
	Jap660mm("660mm", CommonStandardRollSize.Jap660mm),
	Jap440mm("440mm", CommonStandardRollSize.Jap440mm);
	
	/**
	 * Display label, and not unique: IsoSRA2 and UntrimmedA2 share 450mm, and PosterB0 and
	 * Jap800mm share 800mm.
	 */
	private String standardSize;
	private CommonStandardRollSize standardRollSize;
	private int rollWidth;
	private OjtSheetSize portraitSheetSize;
	private OjtSheetSize landscapeSheetSize;
	

	/**
	 * Runs once per constant when the enum initialises, so the getters return stored values; the
	 * calls below resolve to the private static helpers because they take an argument.
	 */
	OjtStandardRollSize(String standardSize, CommonStandardRollSize standardRollSize) {
		this.standardSize = standardSize;
		this.standardRollSize = standardRollSize;
		this.rollWidth = OjtStandardRollSize.getRollWidth(standardRollSize);
		this.portraitSheetSize = getPortraitSheetSize(standardRollSize);
		this.landscapeSheetSize = getLandscapeSheetSize(standardRollSize);
	}

	public String getStandardSize() {
		return standardSize;
	}
	
	public CommonStandardRollSize getStandardRollSize() {
		return standardRollSize;
	}
	
	public int getRollWidth() {
		return rollWidth;
	}
	
	public OjtSheetSize getPortraitSheetSize() {
		return portraitSheetSize;
	}
	
	public OjtSheetSize getLandscapeSheetSize() {
		return landscapeSheetSize;
	}
	
	/**
	 * Scans constants in declaration order and returns the first whose library size is the same
	 * object. Returns null when none matches, including for a null argument, since a null library
	 * size would already fail in the constructor.
	 */
	public static final OjtStandardRollSize lookupStandardSize(CommonStandardRollSize standardRollSize) {
		OjtStandardRollSize ojtStandardRollSize = null;
		
		for (OjtStandardRollSize enumeratedSize : OjtStandardRollSize.values()) {
			CommonStandardRollSize enumeratedRollSize = enumeratedSize.getStandardRollSize();
			if (enumeratedRollSize == standardRollSize) {
				ojtStandardRollSize = enumeratedSize;
				break;
			}
		}
		
		return ojtStandardRollSize;
	}
	
	/**
	 * Integer division truncates, so an SI value of 1999 yields 1.
	 */
	private static final int getRollWidth(CommonStandardRollSize standardRollSize) {
		return standardRollSize.getRollWidth(CommonUnit.SI) / 1000;
	}

	private static final OjtSheetSize getPortraitSheetSize(CommonStandardRollSize standardRollSize) {
		CommonStandardSheetSize standardSheetSize = standardRollSize.getPortraitSheetSize();
		int shortEdge = standardSheetSize.getShortEdgeWidth(CommonUnit.SI) / 1000;
		int longEdge = standardSheetSize.getLongEdgeLength(CommonUnit.SI) / 1000;
		// mmCustomSize sorts the edges again, so edges the library reports in either order still
		// come out short before long.
		return OjtSheetSize.mmCustomSize(shortEdge, longEdge);
	}
	
	private static final OjtSheetSize getLandscapeSheetSize(CommonStandardRollSize standardRollSize) {
		OjtSheetSize sheetSize;
		
		CommonStandardSheetSize standardSheetSize = standardRollSize.getLandscapeSheetSize();
		// Unlike the portrait helper, this accepts a library roll with no landscape sheet and
		// returns null, which OjtRollSize.standardSize then passes on.
		if (standardSheetSize != null) {
			int shortEdge = standardSheetSize.getShortEdgeWidth(CommonUnit.SI) / 1000;
			int longEdge = standardSheetSize.getLongEdgeLength(CommonUnit.SI) / 1000;
			sheetSize = OjtSheetSize.mmCustomSize(shortEdge, longEdge);
		}
		else {
			sheetSize = null;
		}
		
		return sheetSize;
	}
}
