package com.syveno.publisher.client.ui.generic.unit;

import java.math.BigDecimal;

/**
 * Generic Unit conversion interface. Supported conversions :
 * - unit to internal value
 * - internal value to unit
 * - unit to internal value in BigDecimal format
 * - internal value in BigDecimal format to unit
 */

public interface UnitConverter {

    /**
     * Units are integer internal counts. Values are in the implementing converter's own measure,
     * whatever the parameter is called.
     */
    Double unitToValue(final Integer units);

    Integer valueToUnit(final Double inches);

    BigDecimal unitToBDValue(final Integer units);

    int valueToUnit(final BigDecimal inches);
}
