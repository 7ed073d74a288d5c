/*
 * Converts unit measures to and from millimetres by going through the parent's inch conversions
 * and scaling by 25.4.
 */
package com.syveno.publisher.client.data.resources.unit;

import java.math.BigDecimal;

public class MillimeterConverter extends InchConverter
{
	@Override
	public Double unitToValue(Integer unitMeasure)
	{
		return super.unitToValue(unitMeasure) * MM_IN_INCH;
	}

	@Override
	public Double unitToValue(Double unitMeasure)
	{
		return super.unitToValue(unitMeasure) * MM_IN_INCH;
	}

	@Override
	public BigDecimal unitToBDValue(Integer unitMeasure)
	{
		return new BigDecimal(super.unitToValue(unitMeasure) * MM_IN_INCH);
	}

	@Override
	public int valueToUnit(BigDecimal computedUnitMeasure)
	{
		// The divided double is boxed, so this calls the parent's Double overload: 10 mm gives
		// 0.3937 inch, which is 28346.46 units, floored to 28346.
		return super.valueToUnit(computedUnitMeasure.doubleValue() / MM_IN_INCH);
	}

	@Override
	public Integer valueToUnit(Double computedUnitMeasure)
	{
		return super.valueToUnit(computedUnitMeasure / MM_IN_INCH);
	}

	protected static final double MM_IN_INCH = 25.4;
}
