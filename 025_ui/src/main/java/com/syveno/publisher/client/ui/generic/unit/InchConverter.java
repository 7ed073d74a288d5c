/*
 * Converts between internal integer units, at 72000 per inch, and inch values.
 */
package com.syveno.publisher.client.ui.generic.unit;

import java.math.BigDecimal;

public class InchConverter implements UnitConverter {

    /**
     * Units per inch; for example, 36000 units give 0.5 inch.
     */
    protected static final int UNIT_CONVERSION_FACTOR = 72000;

    @Override
    public Double unitToValue(final Integer units) {
        double factor = (double)UNIT_CONVERSION_FACTOR;
        double inches = (units.intValue() / factor);
        return inches;
    }

    public Double unitToValue(final Double units) {
        double factor = (double)UNIT_CONVERSION_FACTOR;
        double inches = (units / factor);
        return inches;
    }

    /**
     * The BigDecimal is built from the double quotient, so it holds that double's exact binary
     * value, not a rounded decimal.
     */
    @Override
    public BigDecimal unitToBDValue(final Integer units) {
        double factor = (double)UNIT_CONVERSION_FACTOR;
        double inches = (units.intValue() / factor);
        return new BigDecimal(inches);
    }

    @Override
    public int valueToUnit(final BigDecimal inches) {
        // Math.floor rounds toward negative infinity, so 1.25 inch gives 90000 units and -0.00001
        // inch gives -1.
        return (int)Math.floor(inches.doubleValue() * UNIT_CONVERSION_FACTOR);
    }

    @Override
    public Integer valueToUnit(final Double inches) {
        int units = (int)Math.floor(inches * UNIT_CONVERSION_FACTOR);
        return units;
    }

}
