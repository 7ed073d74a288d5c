/*
 * Abstract serializable holder for a setting's non-null value; subclasses decide which of the four
 * typed views they support, and each view declares UnsupportedOperationException for views a
 * subclass does not offer.
 */
package com.syveno.lombok.business.settings;

import java.io.Serializable;

public abstract class SettingValue implements Serializable {
	protected Object value;

	protected SettingValue(Object value) throws IllegalArgumentException {

		this.value = value;
		if (this.value == null)
			throw new IllegalArgumentException("Null setting value");
	}

	public abstract int numericValue() throws UnsupportedOperationException;

	public abstract int[] numericArrayValue() throws UnsupportedOperationException;

	public abstract String discreteValue() throws UnsupportedOperationException;

	public abstract String[] discreteArrayValue() throws UnsupportedOperationException;

	/**
	 * Applies the constructor's non-null rule again, so value stays non-null for the object's
	 * whole life.
	 */
	protected void setObjectValue(Object value) {

		if (null == value)
			throw new IllegalArgumentException("Null setting value");
		this.value = value;
	}
}
