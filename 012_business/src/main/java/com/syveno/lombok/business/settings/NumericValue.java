/*
 * Holds a setting whose value is one int, boxed into the inherited value field by the constructor.
 * It hands that int back directly, as a one-element array, or as decimal text in a string or
 * one-element string array. None of its conversions throw, since a single int fits every shape.
 * Equality and hashing go by the int alone.
 */
package com.syveno.lombok.business.settings;

//*******************************************************************************************************************************************************************
//*                                                       			      Class NumericValue
public class NumericValue extends SettingValue
{
	//=============================================================================================================================
	public NumericValue(int value)
	{ super(new Integer(value)); }

	//=============================================================================================================================
	public int getValue()
	{
		Integer integerValue;
		int intValue;

		integerValue = (Integer) value;
		// Unboxes the Integer stored by the constructor; numericValue does the same, so both
		// methods always give one result.
		intValue = integerValue.intValue();
		return(intValue);
	}

	//=============================================================================================================================
	public int numericValue()
	{
		Integer integerValue;
		int intValue;

		integerValue = (Integer) value;
		intValue = integerValue.intValue();
		return(intValue);
	}

	//=============================================================================================================================
	public int[] numericArrayValue()
	{
		// Wraps the int in a one-element array, so 5 gives {5}.
		int[] intArray = { numericValue() };

		return(intArray);
	}

	//=============================================================================================================================
	public String discreteValue()
	{
		Integer integerValue;
		String discreteValue;

		integerValue = (Integer) value;
		// Gives decimal text with a leading minus sign when negative, so -12 gives "-12".
		discreteValue = integerValue.toString();
		return(discreteValue);
	}

	//=============================================================================================================================
	public String[] discreteArrayValue()
	{
		String[] discreteArray;

		discreteArray = new String[] { discreteValue() };
		return(discreteArray);
	}

	//=============================================================================================================================
	public boolean equals(Object obj)
	{
		boolean equals;

		if (obj == this)
			equals = true;
		else
			if (obj instanceof NumericValue)
			{
				NumericValue numericValue;

				numericValue = (NumericValue) obj;
				// Compares the ints directly and only against another NumericValue, so
				// NumericValue 3 and DiscreteValue "3" are not equal.
				equals = numericValue.getValue() == getValue();
			}
			else
				equals = false;
		return(equals);
	}

	//=============================================================================================================================
	public int hashCode()
	{
		Integer integerValue;
		int hashCode;

		integerValue = (Integer) value;
		// The int itself is the hash, which matches equals because equal values have equal ints.
		hashCode = integerValue.intValue();
		return(hashCode);
	}

	//=============================================================================================================================
	public String toString()
	{
		Integer integerValue;
		String stringValue;

		integerValue = (Integer) value;
		// Gives the same decimal text as discreteValue.
		stringValue = integerValue.toString();
		return(stringValue);
	}
}
