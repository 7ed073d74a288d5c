package com.syveno.publisher.client.logic.service.strategy;

/** value and unit conversion. */
public interface UnitStrategy {
	/** returns the value in unit from 1/1000 pt. */
	public String convertFromThousandthOfPoint(double thPt);

	/** returns the value in unit from 1/1000 pt. */
	public int convertFromThousandthOfPoint(int thPt);

	/** returns the Unit string is MM or INCH. */
	public String getUnitString();

	/** returns the grid square size. */
	double getGridSquareSizeInThousandthOfPoint();
}
