/*
 * Holds a setting whose value is an int array and converts it on request to one int, one decimal
 * string or a string array. The single-value conversions throw UnsupportedOperationException
 * unless the array has exactly one element. The constructor copies the caller's array into the
 * inherited value field, and the accessors that return the array clone it. Because of this, the
 * stored ints cannot be changed after construction. Equality compares contents, and hashing uses
 * the length.
 */
package com.syveno.lombok.business.settings;

import java.util.Arrays;

//*******************************************************************************************************************************************************************
//*                                                       			      Class NumericArrayValue
public class NumericArrayValue extends SettingValue
{
	//=============================================================================================================================
	// Stores a copy so later changes to the caller's array do not affect this value
	public NumericArrayValue(int[] value)
	{ super(value == null ? value : value.clone() ); }

	//=============================================================================================================================
	public int[] getValue()
	{
		int[] intArray;

		intArray = (int[]) value;
		// Hands out a copy so changes made by the caller never reach the stored array.
		intArray = intArray.clone();
		return(intArray);
	}

	//=============================================================================================================================
	public int numericValue() throws UnsupportedOperationException
	{
		int[] intArray;

		intArray = (int[]) value;

		// Only a one-element array converts to a single int: {5} gives 5, while {} or {1,2} throw.
		if (intArray.length == 1)
		{
			int intValue;

			intValue = intArray[0];
			return(intValue);
		}
		else
			throw(new UnsupportedOperationException("The setting value is not an integer"));
	}

	//=============================================================================================================================
	public int[] numericArrayValue()
	{
		int[] intArray;

		intArray = (int[]) value;
		// Makes the same copy as getValue, since callers of either method must not reach the
		// stored array.
		intArray = intArray.clone();
		return(intArray);
	}

	//=============================================================================================================================
	public String discreteValue() throws UnsupportedOperationException
	{
		int[] intArray = (int[]) value;

		// {-7} gives "-7"; any other length, including zero, throws.
		if (intArray.length == 1)
		{
			String discreteValue;

			discreteValue = Integer.toString(intArray[0]);
			return(discreteValue);
		}
		else
			throw(new UnsupportedOperationException("The setting value is not a discrete value"));
	}

	//=============================================================================================================================
	public String[] discreteArrayValue()
	{
		int[] intArray = (int[]) value;
		// Fills a new String array, so no clone is needed; {1,-2} gives {"1","-2"}, which parse
		// back to the same ints.
		String[] discreteArray = new String[intArray.length];

		for (int i = 0; i < intArray.length; ++ i)
			discreteArray[i] = Integer.toString(intArray[i]);
		return(discreteArray);
	}

	//=============================================================================================================================
	public boolean equals(Object obj)
	{
		boolean equals;

		if (obj == this)
			equals = true;
		else
			if (obj instanceof NumericArrayValue)
			{
				NumericArrayValue integerArray;

				integerArray = (NumericArrayValue) obj;
				// Compares copies element by element, so only another NumericArrayValue with the
				// same ints in the same order is equal.
				equals = Arrays.equals(integerArray.getValue(), getValue());
			}
			else
				equals = false;
		return(equals);
	}

	//=============================================================================================================================
	public int hashCode()
	{
		int[] integerArray;
		int hashCode;

		integerArray = (int[]) value;
		// Uses only the length, consistent with equals because equal arrays have equal lengths;
		// all arrays of one length share a hash.
		hashCode = integerArray.length;
		return(hashCode);
	}

	//=============================================================================================================================
	public String toString()
	{
		String stringValue;
		int[] integerArray;
		StringBuffer buffer;
		
		integerArray = (int[]) value;
		buffer = new StringBuffer();
		buffer.append("[");

		// Wraps each int in braces, so {1,-2} prints as [{1}{-2}] and an empty array as [].
		for (int i = 0; i < integerArray.length; ++ i)
		{
			buffer.append("{");
			buffer.append(integerArray[i]);
			buffer.append("}");
		}
		buffer.append("]");
		stringValue = buffer.toString();
		return(stringValue);
	}
}
