/*
 * Holds the settings for a numeric spinner: minimum and maximum as Integer, a BigDecimal step, a
 * NumberFormat for display and a UnitConverter. It is a plain holder with getters and setters that
 * checks nothing, so min may exceed max and any field may be null.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.ui.generic.unit.UnitConverter;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class SpinnerModel {
	private Integer minValue;
	private Integer maxValue;
	private BigDecimal step;
	private NumberFormat numberFormat;
	private UnitConverter unitConverter;
	
	/**
	 * Leaves every field null; callers fill them in through the setters.
	 */
	public SpinnerModel(){
		this(null, null, null, null, null);
	}

	public SpinnerModel(Integer minValue, Integer maxValue, BigDecimal step,
			NumberFormat numberFormat, UnitConverter unitconverter) {
		super();
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.step = step;
		this.numberFormat = numberFormat;
		this.unitConverter = unitconverter;
	}

	public Integer getMinValue() {
		return minValue;
	}

	public Integer getMaxValue() {
		return maxValue;
	}

	public BigDecimal getStep() {
		return step;
	}

	public NumberFormat getNumberFormat() {
		return numberFormat;
	}

	public UnitConverter getUnitConverter() {
		return unitConverter;
	}

	public void setMinValue(Integer minValue) {
		this.minValue = minValue;
	}

	public void setMaxValue(Integer maxValue) {
		this.maxValue = maxValue;
	}

	public void setStep(BigDecimal step) {
		this.step = step;
	}

	public void setNumberFormat(NumberFormat numberFormat) {
		this.numberFormat = numberFormat;
	}

	public void setUnitConverter(UnitConverter unitConverter) {
		this.unitConverter = unitConverter;
	}

	
	
	
}
