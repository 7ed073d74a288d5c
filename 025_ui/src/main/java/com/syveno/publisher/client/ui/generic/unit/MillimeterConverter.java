/*
 * Converts between internal units and millimeters by running the parent's inch conversion and
 * scaling by 25.4 millimeters per inch.
 */
package com.syveno.publisher.client.ui.generic.unit;

import java.math.BigDecimal;

public class MillimeterConverter extends InchConverter {

    protected static final double MM_IN_INCH = 25.4;

    /**
     * For example, 72000 units give 1 inch, which is 25.4 mm.
     */
    @Override
    public Double unitToValue(final Integer units) {
        double inches = super.unitToValue(units);
        double mm = inches * MM_IN_INCH;
        return mm;
    }

    @Override
    public Double unitToValue(final Double units) {
        double inches = super.unitToValue(units);
        double mm = inches * MM_IN_INCH;
        return mm;
    }

    @Override
    public BigDecimal unitToBDValue(final Integer units) {
        double inches = super.unitToValue(units);
        double mm = inches * MM_IN_INCH;
        return new BigDecimal(mm);
    }

    /**
     * Follows the same path as the Double overload, using the BigDecimal's double value.
     */
    @Override
    public int valueToUnit(final BigDecimal value) {
        double inches = value.doubleValue() / MM_IN_INCH;
        return super.valueToUnit(Double.valueOf(inches));
    }

    /**
     * For example, 10 mm is 0.3937 inch, or 28346.46 units before flooring, so the result is
     * 28346.
     */
    @Override
    public Integer valueToUnit(final Double value) {
        double inches = value / MM_IN_INCH;
        int units = super.valueToUnit(Double.valueOf(inches));
        return units;
    }

}
