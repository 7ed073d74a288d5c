/*
 * Formats lengths given in thousandths of a point as whole millimetres and supplies the translated
 * millimetre label and the grid square size for the print preview.
 */
package com.syveno.publisher.client.ui.application.printpreview;

import com.syveno.publisher.client.ui.resources.TranslationUtilities;

class MmStrategy extends UnitStrategy {

	private final double MM_TO_THOUSANDTH_OF_POINT = 2834.645669291339;
	private final double THOUSANDTH_OF_POINT_TO_MM = 0.00035277777777777776;
	private final String UNIT_MM = "unit.millimeter";
	private final int GRID_SQUARE_SIZE = 100;

	@Override
	String convertFromThousandthOfPoint(double valueInThousandthOfPoint) {
		// Rounds to the nearest millimetre, so 2834.6 thousandths of a point, which is one
		// millimetre, becomes "1".
		return "" + (int) Math.round(valueInThousandthOfPoint * THOUSANDTH_OF_POINT_TO_MM);
	}

	@Override
	int convertFromThousandthOfPoint(int valueInThousandthOfPoint) {
		// The int version truncates instead of rounding, so 5600 becomes 1, not 2.
		return (int) (valueInThousandthOfPoint * THOUSANDTH_OF_POINT_TO_MM);
	}

	@Override
	String getUnitString() {
		return TranslationUtilities.getString(UNIT_MM);
	}

	/**
	 * 283464.567 is 100 times the millimetre-to-thousandth-of-point factor.
	 */
	@Override
	double getGridSquareSizeInThousandthOfPoint() {
		// grid square of 100 mm
		return 283464.5669291339;
	}
}
