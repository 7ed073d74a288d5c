/*
 * Converts integer unit measures to and from inch values at 72000 units per inch.
 * MillimeterConverter extends it and reuses these methods after scaling by millimetres.
 */
package com.syveno.publisher.client.data.resources.unit;

import java.math.BigDecimal;

public class InchConverter implements UnitConverter
{
	@Override
	public Double unitToValue(Integer unitMeasure)
	{
		// The double cast avoids integer division: 36000 units gives 0.5, not 0.
		return unitMeasure / (double) UNIT_CONVERSION_FACTOR;
	}

	public Double unitToValue(Double unitMeasure)
	{
		return unitMeasure / (double) UNIT_CONVERSION_FACTOR;
	}

	@Override
	public BigDecimal unitToBDValue(Integer unitMeasure)
	{
		return new BigDecimal(unitMeasure / (double) UNIT_CONVERSION_FACTOR);
	}


	@Override
	public int valueToUnit(BigDecimal computedUnitMeasure)
	{
		// Math.floor rounds down, so 0.99999 gives 71999 units.
		return (int) Math.floor(computedUnitMeasure.doubleValue() * UNIT_CONVERSION_FACTOR);
	}

	@Override
	public Integer valueToUnit(Double computedUnitMeasure)
	{
		return (int) Math.floor(computedUnitMeasure * UNIT_CONVERSION_FACTOR);
	}

	protected final static int UNIT_CONVERSION_FACTOR = 72000;
}
