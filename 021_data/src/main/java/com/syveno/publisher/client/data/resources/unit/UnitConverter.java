package com.syveno.publisher.client.data.resources.unit;

import java.math.BigDecimal;

/**
 * Units defines a generic type interface to handle conversion between a measure in units and
 * a measure described in another unit system. 
 *
 */
public interface UnitConverter
{	
	/**
	 * Compute measure in unit-value from a unit-measure
	 */	
	public Double unitToValue(Integer unitMeasure);
	
	/**
	 * Compute measure in unit-measure from a unit-value
	 */	
	public Integer valueToUnit(Double computedUnitMeasure);
	
	/**
	 * Compute measure in unit-value from a unit-measure
	 */	
	public BigDecimal unitToBDValue(Integer unitMeasure);
	
	/**
	 * Compute measure in unit-measure from a unit-value
	 */	
	public int valueToUnit(BigDecimal computedUnitMeasure);
}
