package com.syveno.publisher.client.ui.application.printpreview;

/**
 * Each unit supplies its own conversions from thousandths of a point.
 */
abstract class UnitStrategy {

	abstract double getGridSquareSizeInThousandthOfPoint();

	abstract String convertFromThousandthOfPoint(double f);

	/**
	 * Convert a value in thousandths of a point into the current unit.
	 */
	abstract int convertFromThousandthOfPoint(int i);

	abstract String getUnitString();

}
