/*
 * Defines unit category names and fixed factors that turn millimetres, inches, points,
 * coefficients and weights into integer setting units and back. One inch is 72000 units and one
 * point is 1000, so 72 points make an inch, and MM_TO_UNIT is 72000 divided by 25.4. To-unit
 * methods round to the nearest int, while back-conversions multiply by a float reciprocal.
 */
package com.syveno.lombok.business.settings;

/**
 * Setting unit names and conversion functions to setting units (xxx_TO_UNIT)
 * and back (UNIT_TO_xxx).
 */
public class SettingUnits {
  public final static String METRIC = "Metric";
  public final static String WEIGHT = "Weight";
  public final static String COEFFICIENT = "Coefficient";
  public final static String COUNT = "Count";
  public final static String DISCRETE = "Discrete";

  public final static float MM_TO_UNIT = 2834.6458f;
  public final static float INCH_TO_UNIT = 72000.0f;
  public final static float COEFFICIENT_TO_UNIT = 100000.0f;
  public final static float WEIGHT_TO_UNIT = 1000.0f;

  public final static float UNIT_TO_MM = 1.0f / MM_TO_UNIT;
  public final static float UNIT_TO_INCH = 1.0f / INCH_TO_UNIT;
  public final static float UNIT_TO_COEFFICIENT = 1.0f
      / COEFFICIENT_TO_UNIT;
  public final static float UNIT_TO_WEIGHT = 1.0f / WEIGHT_TO_UNIT;

  public final static float POINT_TO_UNIT = 1000.0f;
  public final static float UNIT_TO_POINT = 1.0f / POINT_TO_UNIT;

  /**
   * For example, mmToUnit(10) = round(28346.458) = 28346, and unitToMm(28346) gives about 9.99984,
   * so a round trip can drift by a fraction of a unit. Math.round saturates at Integer.MAX_VALUE
   * above roughly 757.58 m.
   */
  public static int mmToUnit(final float mm) {
    return Math.round(mm * MM_TO_UNIT);
  }

  public static float unitToMm(final int unit) {
    return unit * UNIT_TO_MM;
  }

  public static double unitToMm(final double unit) {
    return unit * UNIT_TO_MM;
  }

  public static int pointToUnit(final float point) {
    return Math.round(point * POINT_TO_UNIT);
  }

  public static float unitToInch(final int unit) {
    return unit * UNIT_TO_INCH;
  }

  public static int inchToUnit(final float inch) {
    return Math.round(inch * INCH_TO_UNIT);
  }

  public static int coefficientToUnit(final float coefficient) {
    return Math.round(coefficient * COEFFICIENT_TO_UNIT);
  }

  public static float unitToCoefficient(final int unit) {
    return unit * UNIT_TO_COEFFICIENT;
  }

  public static float unitToCoefficient(final float unit) {
    return unit * UNIT_TO_COEFFICIENT;
  }

  public static int weightToUnit(final float weight) {
    return Math.round(weight * WEIGHT_TO_UNIT);
  }

  public static float unitToWeight(final int unit) {
    return unit * UNIT_TO_WEIGHT;
  }

}
