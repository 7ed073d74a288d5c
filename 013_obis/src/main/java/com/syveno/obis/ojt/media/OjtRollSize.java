/*
 * Holds the portrait and landscape sheet sizes a roll yields, and the standard roll size when it
 * is built from one. standardSize copies both sheet sizes from an OjtStandardRollSize.
 * mmCustomSize derives them from three edges and leaves the standard null. The roll width is read
 * from the portrait sheet's short edge.
 */
package com.syveno.obis.ojt.media;

public class OjtRollSize {
	private OjtSheetSize portraitSheetSize;
	private OjtSheetSize landscapeSheetSize;
	private OjtStandardRollSize standardRollSize;

	private OjtRollSize(OjtStandardRollSize standardRollSize) {
		this.portraitSheetSize = standardRollSize.getPortraitSheetSize();
		this.landscapeSheetSize = standardRollSize.getLandscapeSheetSize();
		this.standardRollSize = standardRollSize;
	}
	
	
	private OjtRollSize(OjtSheetSize portraitSheetSize, OjtSheetSize landscapeSheetSize) {
		this.portraitSheetSize = portraitSheetSize;
		this.landscapeSheetSize = landscapeSheetSize;
		this.standardRollSize = null;
	}

	/**
	 * The portrait sheet's short edge runs across the roll, so it doubles as the roll width.
	 */
	public float getRollWidth() {
		return portraitSheetSize.getShortEdge();
	}
	
	public OjtSheetSize getPortraitSheetSize() {
		return portraitSheetSize;
	}
	
	public OjtSheetSize getLandscapeSheetSize() {
		return landscapeSheetSize;
	}
	
	public OjtStandardRollSize getStandardRollSize() {
		return standardRollSize;
	}
	
	public static final OjtRollSize standardSize(OjtStandardRollSize standardRollSize) {
		return new OjtRollSize(standardRollSize);
	}
	
	
	// Orders the three edges: the smallest is the landscape sheet length, the middle one
	// the roll width and the largest the portrait sheet length.
	public static final OjtRollSize mmCustomSize(float edgeA, float edgeB, float edgeC) {
		float sheetShortEdge, rollWidth, sheetLongEdge;
		
		// Example: edges (900, 1200, 600) fail the first four tests and match C <= A <= B, giving
		// short 600, width 900 and long 1200; equal edges take the first test that holds.
		if (edgeA <= edgeB && edgeB <= edgeC) {
			sheetShortEdge = edgeA;
			rollWidth = edgeB;
			sheetLongEdge = edgeC;
		}
		else if (edgeA <= edgeC && edgeC <= edgeB) {
			sheetShortEdge = edgeA;
			rollWidth = edgeC;
			sheetLongEdge = edgeB;
		}
		else if (edgeB <= edgeC && edgeC <= edgeA) {
			sheetShortEdge = edgeB;
			rollWidth = edgeC;
			sheetLongEdge = edgeA;
		}
		else if (edgeB <= edgeA && edgeA <= edgeC) {
			sheetShortEdge = edgeB;
			rollWidth = edgeA;
			sheetLongEdge = edgeC;
		}
		else if (edgeC <= edgeA && edgeA <= edgeB) {
			sheetShortEdge = edgeC;
			rollWidth = edgeA;
			sheetLongEdge = edgeB;
		}
		else {
			sheetShortEdge = edgeC;
			rollWidth = edgeB;
			sheetLongEdge = edgeA;			
		}
		
		// Both sheets span the roll width: here portrait is 900 x 1200 and landscape 900 x 600,
		// which OjtSheetSize sorts to short 600, long 900.
		OjtSheetSize portraitSheetSize = OjtSheetSize.mmCustomSize(rollWidth, sheetLongEdge);
		OjtSheetSize landscapeSheetSize = OjtSheetSize.mmCustomSize(rollWidth, sheetShortEdge);

		return new OjtRollSize(portraitSheetSize, landscapeSheetSize);		
	}
}
