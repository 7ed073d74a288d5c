/*
 * Static unit helpers: conversion between inches and millimetres at 25.4 mm per inch, a rounding
 * conversion to points at 72 per inch, and named ConstantString values for metric and weight
 * modes.
 */
package com.syveno.util;

/**
 * This class manage units names and conversions.
 *
 */
public class OceUnit
{
	//Usual units
	public static final ConstantString METRIC_MODE_MM    = new ConstantString("METRIC_MODE_MM");
	public static final ConstantString METRIC_MODE_INCH  = new ConstantString("METRIC_MODE_INCH");
	public static final ConstantString METRIC_MODE_DPI   = new ConstantString("METRIC_MODE_DPI");
	public static final ConstantString METRIC_MODE_PIXEL = new ConstantString("METRIC_MODE_PIXEL");

	public static final ConstantString WEIGHT_UNIT_GR_BY_M2 = new ConstantString("WEIGHT_UNIT_GR_BY_M2");
	public static final ConstantString WEIGHT_UNIT_LBS      = new ConstantString("WEIGHT_UNIT_LBS");
	/**
	 * Converts from inches to mm.
	 *
	 * @param value value expressed in inches
	 *
	 * @return value expressed in mm
	 */
	public static double inchesToMm(double value)
	{
		// For example, 2 inches give 50.8 mm; mmToInches reverses this, up to double rounding.
		return value * 25.4;
	}

	/**
	 * Converts from mm to inches
	 *
	 * @param value value expressed in mm
	 *
	 * @return value expressed in inches
	 */
	public static double mmToInches(double value)
	{
		return value / 25.4;
	}

	/**
	 * Conversion to resolution points (72 points = 1 inch), using the
	 * factor 72 / 25.4.
	 *
	 * @param aMeasure int input measure
	 *
	 * @return int resolution point value
	 */
	public static final int umToUnit(int aMeasure)
	{
		// 2.8346457 is 72 / 25.4 rounded to float precision. An input of 10 gives 28.346457, which
		// Math.round turns into 28; float precision limits accuracy for very large inputs.
		float realScreenMeasure = 2.8346457f * aMeasure;
		return Math.round(realScreenMeasure);
	}
}
