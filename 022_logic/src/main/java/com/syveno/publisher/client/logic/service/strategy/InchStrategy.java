/*
 * Converts lengths given in thousandths of a point to inches, at 72000 per inch, and sets the grid
 * square to 4 inches (4 × 72000 = 288000).
 */
package com.syveno.publisher.client.logic.service.strategy;

import java.text.DecimalFormat;

/**
 * conversion 1/1000 pt -> inch
 * 
 */
public class InchStrategy implements UnitStrategy {
	public static final int INCH_TO_THOUSANDTH_OF_POINT = 72000;
	private final double THOUSANDTH_OF_POINT_TO_INCH = 1 / 72E3;
	private final int GRID_SQUARE_SIZE = 4;

	@Override
	public String convertFromThousandthOfPoint(double thPt) {
		DecimalFormat df = new DecimalFormat("#####.#");
		// The result has at most one decimal and no trailing zero, so 108000 gives "1.5" and
		// 144000 gives "2".
		return df.format(thPt * THOUSANDTH_OF_POINT_TO_INCH);
	}

	@Override
	public int convertFromThousandthOfPoint(int thPt) {
		// The cast truncates toward zero instead of rounding, so 108000 gives 1.
		return (int) (thPt * THOUSANDTH_OF_POINT_TO_INCH);
	}

	@Override
	public String getUnitString() {
		return "INCH";
	}

	/** {@inheritDoc} */
	@Override
	public double getGridSquareSizeInThousandthOfPoint() {
		return INCH_TO_THOUSANDTH_OF_POINT * GRID_SQUARE_SIZE;
	}
}
