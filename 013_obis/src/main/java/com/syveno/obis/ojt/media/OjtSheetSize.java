/*
 * Holds a sheet's short and long edge, plus the standard size it came from, or null for a custom
 * size. The private constructors are reached only through standardSize, which copies a standard's
 * edges, and mmCustomSize.
 */
package com.syveno.obis.ojt.media;

public class OjtSheetSize {
	private float shortEdge;
	private float longEdge;
	private OjtStandardSheetSize standardSheetSize;
	
	
	private OjtSheetSize(float shortEdge, float longEdge) {
		this.shortEdge = shortEdge;
		this.longEdge = longEdge;
		this.standardSheetSize = null;
	}
	
	private OjtSheetSize(OjtStandardSheetSize standardSheetSize) {
		this.shortEdge = standardSheetSize.getShortEdge();
		this.longEdge = standardSheetSize.getLongEdge();
		this.standardSheetSize = standardSheetSize;
	}

	public float getShortEdge() {
		return shortEdge;
	}
	
	public float getLongEdge() {
		return longEdge;
	}
	
	public OjtStandardSheetSize getStandardSheetSize() {
		return standardSheetSize;
	}
	
	public static final OjtSheetSize standardSize(OjtStandardSheetSize standardSheetSize) {
		return new OjtSheetSize(standardSheetSize);
	}
	
	/**
	 * Sorts the two edges so argument order does not matter: mmCustomSize(297, 210) and
	 * mmCustomSize(210, 297) both give short 210 and long 297.
	 */
	public static final OjtSheetSize mmCustomSize(float edge1, float edge2) {
		float shortEdge = Math.min(edge1, edge2);
		float longEdge = Math.max(edge1, edge2);
		return new OjtSheetSize(shortEdge, longEdge);
	}
}
