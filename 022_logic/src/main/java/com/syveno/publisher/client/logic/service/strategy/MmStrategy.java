/*
 * Converts thousandths of a point to whole millimetres and reports a fixed grid square of 100 mm.
 */
package com.syveno.publisher.client.logic.service.strategy;

/**
 * conversion 1/1000 pt -> mm
 * 
 */
public class MmStrategy implements UnitStrategy {
	private final double MM_TO_THOUSANDTH_OF_POINT = 2834.645669291339;
	private final double THOUSANDTH_OF_POINT_TO_MM = 0.00035277777777777776;
	private final int GRID_SQUARE_SIZE = 100;

	@Override
	public String convertFromThousandthOfPoint(double thPt) {
		// This rounds to the nearest millimetre, so 5000 (about 1.76 mm) gives "2", while the int
		// overload truncates the same value to 1.
		return "" + (int) Math.round((thPt * THOUSANDTH_OF_POINT_TO_MM));
	}

	@Override
	public int convertFromThousandthOfPoint(int thPt) {
		return (int) (thPt * THOUSANDTH_OF_POINT_TO_MM);
	}

	@Override
	public String getUnitString() {
		return "MM";
	}

	/** {@inheritDoc} */
	@Override
	public double getGridSquareSizeInThousandthOfPoint() {
		// 100 mm in 1/1000 pt
		return 283464.5669291339;
	}
}
