/*
 * Converts thousandths of a point to inches for display, and sizes each grid square at four
 * inches.
 */
package com.syveno.publisher.client.ui.application.printpreview;

import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.text.DecimalFormat;

/**
 * Inch strategy for the system of measurement used by the grid.
 */
class InchStrategy extends UnitStrategy {
    /**
     * 72 points per inch times 1000.
     */
    public static final int INCH_TO_THOUSANDTH_OF_POINT = 72000;
    /**
     * Reciprocal of 72000.
     */
    private final double THOUSANDTH_OF_POINT_TO_INCH = 1.388888888888889e-05;
    private final String UNIT_INCH = "unit.inch.name";
    private final int GRID_SQUARE_SIZE = 4;

    @Override
    String convertFromThousandthOfPoint(double valueInThousandthOfPoint) {
        // Shows at most one decimal: 108000 becomes "1.5" and 72000 becomes "1".
        DecimalFormat df = new DecimalFormat("#####.#");
        return df.format(valueInThousandthOfPoint * THOUSANDTH_OF_POINT_TO_INCH);
    }

    @Override
    int convertFromThousandthOfPoint(int valueInThousandthOfPoint) {
        // The cast truncates: 36000 gives 0 and 144000 gives 2.
        return (int) (valueInThousandthOfPoint * THOUSANDTH_OF_POINT_TO_INCH);
    }

    @Override
    String getUnitString() {
        return TranslationUtilities.getString(UNIT_INCH);
    }

    @Override
    double getGridSquareSizeInThousandthOfPoint() {
        // 4 × 72000 = 288000.
        return GRID_SQUARE_SIZE * INCH_TO_THOUSANDTH_OF_POINT;
    }

}
