/*
 * Holds a setting whose value is an array of strings and converts it on request to one string, one
 * int or an int array. Each conversion throws UnsupportedOperationException when the array has the
 * wrong length or the text does not parse. The array sits in the inherited value field. The
 * constructor copies it in, and each accessor that hands out the array clones it again, so no
 * caller can change the stored strings. Equality and hashing work on the array contents.
 */
package com.syveno.lombok.business.settings;

import java.util.Arrays;

//*******************************************************************************************************************************************************************
//*                                                       			      Class DiscreteArrayValue
public class DiscreteArrayValue extends SettingValue
{
	//=============================================================================================================================
	// Stores a copy so later changes to the caller's array do not affect this value
	public DiscreteArrayValue(String[] value)
	{ super(value == null ? value : value.clone() ); }

	//=============================================================================================================================
	public String[] getValue()
	{
		String[] discreteArray;

		discreteArray = (String[]) value;
		// Returns a fresh copy on every call so callers cannot change the stored array; a shallow
		// clone is enough because String elements cannot be changed.
		discreteArray = discreteArray.clone();
		return(discreteArray);
	}

	//=============================================================================================================================
	public int numericValue() throws UnsupportedOperationException
	{
		try
		{
			String[] discreteArray = (String[]) value;

			// Only a one-element array counts as a number: {"42"} gives 42, while {} or {"4","2"}
			// throw. This exception is not caught below, because the catch takes only
			// NumberFormatException.
			if (discreteArray.length != 1)
				throw(new UnsupportedOperationException("The setting value is not an integer"));
			else
			{
				int intValue;

				// Unparsable text such as {"x"} raises NumberFormatException, which is rethrown as
				// UnsupportedOperationException with the same message.
				intValue = Integer.parseInt(discreteArray[0]);
				return(intValue);
			}
		}
		catch (NumberFormatException nfe)
		{ throw(new UnsupportedOperationException(nfe.getMessage())); }
	}

	//=============================================================================================================================
	public int[] numericArrayValue() throws UnsupportedOperationException
	{
		try
		{
			String[] discreteArray = (String[]) value;
			int[] intArray = new int[discreteArray.length];

			// Every element must parse or the whole call fails; {"1","-2"} gives {1,-2}, and an
			// empty array gives an empty int array.
			for (int i = 0; i < discreteArray.length; ++ i)
				intArray[i] = Integer.parseInt(discreteArray[i]);
			return(intArray);
		}
		catch (NumberFormatException nfe)
		{ throw(new UnsupportedOperationException(nfe.getMessage())); }
	}

	//=============================================================================================================================
	public String discreteValue() throws UnsupportedOperationException
	{
		String[] discreteArray = (String[]) value;

		// The single element is returned as is, with no copy needed for a String; any other
		// length, including zero, throws.
		if (discreteArray.length == 1)
			return(discreteArray[0]);
		else
			throw(new UnsupportedOperationException("The setting value is not a discrete value"));
	}

	//=============================================================================================================================
	public String[] discreteArrayValue() throws UnsupportedOperationException
	{
		String[] discreteArray;

		discreteArray = (String[]) value;
		discreteArray = discreteArray.clone();
		return(discreteArray);
	}

	//=============================================================================================================================
	public boolean equals(Object obj)
	{
		boolean equals;

		if (obj == this)
			equals = true;
		else
			if (obj instanceof DiscreteArrayValue)
			{
				DiscreteArrayValue discreteArray;

				discreteArray = (DiscreteArrayValue) obj;
				// Compares copies of both arrays element by element, so only another
				// DiscreteArrayValue with the same strings in the same order is equal; a
				// DiscreteValue holding "a" does not equal {"a"}.
				equals = Arrays.equals(discreteArray.getValue(), getValue());
			}
			else
				equals = false;
		return(equals);
	}

	//=============================================================================================================================
	public int hashCode()
	{
		String[] discreteArray;
		int hashCode;

		discreteArray = (String[]) value;
		// Uses only the length, which stays consistent with equals because equal arrays always
		// have equal lengths; all arrays of one length share a hash.
		hashCode = discreteArray.length;
		return(hashCode);
	}

	//=============================================================================================================================
	public String toString()
	{
		String stringValue;
		String[] discreteArray;
		StringBuffer buffer;
		
		discreteArray = (String[]) value;
		buffer = new StringBuffer();
		buffer.append("[");

		// Wraps each element in braces, so {"a","b"} prints as [{a}{b}] and an empty array as [].
		for (int i = 0; i < discreteArray.length; ++ i)
		{
			buffer.append("{");
			buffer.append(discreteArray[i]);
			buffer.append("}");
		}
		buffer.append("]");
		stringValue = buffer.toString();
		return(stringValue);
	}
}
