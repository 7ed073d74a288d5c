/*
 * Holds a setting whose value is a single string. It offers that string as is or as a one-element
 * string array. When the text is a decimal integer, it also offers it as an int or a one-element
 * int array. A failed parse surfaces as UnsupportedOperationException rather than
 * NumberFormatException, as in the array form.
 */
package com.syveno.lombok.business.settings;

//*******************************************************************************************************************************************************************
//*                                                       			      Class DiscreteValue
public class DiscreteValue extends SettingValue
{
	//=============================================================================================================================
	public DiscreteValue(String value)
	{ super(value); }

	//=============================================================================================================================
	public String getValue()
	{
		String discreteValue;

		discreteValue = (String) value;
		return(discreteValue);
	}

	//=============================================================================================================================
	public int numericValue() throws UnsupportedOperationException
	{
		String discreteValue;

		discreteValue = (String) value;

		try
		{
			int intValue;

			// Integer.parseInt accepts an optional sign but no spaces or decimals, so "12" and
			// "-3" parse while " 12" or "1.5" throw, rewrapped with the parse message.
			intValue = Integer.parseInt(discreteValue);
			return(intValue);
		}
		catch (NumberFormatException nfe)
		{ throw(new UnsupportedOperationException(nfe.getMessage())); }
	}

	//=============================================================================================================================
	public int[] numericArrayValue() throws UnsupportedOperationException
	{
		// Builds on numericValue, so text that does not parse throws here too; "7" gives {7}.
		int[] intArray = { numericValue() };

		return(intArray);
	}

	//=============================================================================================================================
	public String discreteValue()
	{ return((String) value); }

	//=============================================================================================================================
	public String[] discreteArrayValue()
	{
		String[] discreteArray;

		// A new array is made on every call, so callers may change it freely.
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
			if (obj instanceof DiscreteValue)
			{
				DiscreteValue discreteValue;

				discreteValue = (DiscreteValue) obj;
				// Equal only to another DiscreteValue with the same text; a NumericValue or
				// DiscreteArrayValue with the same content is never equal.
				equals = discreteValue.getValue().equals(getValue());
			}
			else
				equals = false;
		return(equals);
	}

	//=============================================================================================================================
	public int hashCode()
	{
		String discreteValue;
		int hashCode;

		discreteValue = (String) value;
		// Uses the string's own hash, so values that are equal under equals always hash alike.
		hashCode = discreteValue.hashCode();
		return(hashCode);
	}

	//=============================================================================================================================
	public String toString()
	{
		String stringValue;

		// Gives the stored text unchanged, without the brackets and braces the array forms add.
		stringValue = (String) value;
		return(stringValue);
	}
}
