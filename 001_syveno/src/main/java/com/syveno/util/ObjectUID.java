/*
 * Identifies objects by the pair of creation time in milliseconds and a Math.random value. Its
 * text form is two hex fields joined by an underscore, which fromStringToObjectUID parses back.
 * equals, hashCode and toString all read the same two fields, so an instance rebuilt from its
 * string equals the original.
 */
package com.syveno.util;

import java.io.Serializable;
import java.util.Date;
import java.util.StringTokenizer;

/****************************************************************************
 * Unique ID for objects.
 ****************************************************************************
 */
public final class ObjectUID implements Serializable
{
	//The two parameters of a UID
	//One is the creation time and the other a number in the range [0-1[
	private long mTime = -1;
	/**
	 * The -1 defaults are replaced in the constructor; fromStringToObjectUID then overwrites the
	 * constructor's values with parsed ones.
	 */
	private double mRandom = -1;

	/**
     * CTOR of the class
     */
	protected ObjectUID()
	{
		//Get the actual time from the system clock
		mTime = new Date().getTime();

		//Get a random number
		mRandom = Math.random();
	}

	/**
	 * Static method to retrieve the object UID.
	 * @return unique ID for the creation of the object.
	 */
	public static final synchronized ObjectUID getObjectUID()
	{
		// Delegates to createObjectUID, so every call yields a new identifier rather than a cached
		// one.
		return createObjectUID();
	}

	public static final synchronized ObjectUID createObjectUID()
	{
		return new ObjectUID();
	}
	/**
	 * Compares one ObjectUID to another,
	 * @param   obj     Object to compare with.
	 * @return true if obj is a ObjectUID instance and represents the same
	 * object uid, otherwise false.
	 */
	public boolean equals(Object obj)
	{
		boolean ret = false;
		//Compare only if not null and if class is the same
		if ((obj != null) && (obj.getClass().equals(ObjectUID.class)))
		{
			//Compare time and random number
			ObjectUID uOther = (ObjectUID) obj;

			// Two identifiers match only when both the millisecond time and the exact random
			// double coincide; hashCode uses only the random part, which equal instances share.
			ret = ((uOther.mTime == this.mTime) &&
				   (uOther.mRandom == this.mRandom));
		}
		return ret;
	}
	/**
	 * Computes a hashtable key for the element.
	 * @return  a hashtable key
	 */
	public int hashCode()
	{
		// Computes based on the random number only
		long lMostSigBits = Double.doubleToLongBits(mRandom);

		// Fold two 32-bit halves together by exclusive-or.
		return (int) (lMostSigBits ^ (lMostSigBits >> 32));
	}

	/**
	 * Returns a string representation of the object: the creation time and
	 * the bits of the random number, each as hexadecimal, separated by "_".
	 * @return A string representation of the object.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		// For a time of 255 ms and random value 0.5, whose bits are 0x3FE0000000000000, the result
		// is "ff_3fe0000000000000".
		sb.append(Long.toHexString(mTime));
		sb.append("_");
		sb.append(Long.toHexString(Double.doubleToLongBits(mRandom)));

		return sb.toString();
	}

	/**
	 * Convert a string representation to a unique object ID. See toString for
	 * format specification.
	 * @param uid string to convert to an ObjectUID.
	 * @return ObjectUID representation of a string.
	 */
	public static ObjectUID fromStringToObjectUID(String uid)
	{
		// The time and random value set by the constructor are overwritten just below, so only the
		// parsed fields remain.
		ObjectUID objectUID = new ObjectUID();
		// Fewer than two tokens make nextToken throw NoSuchElementException; a token that is not
		// hex makes parseLong throw NumberFormatException.
		StringTokenizer st = new StringTokenizer(uid, "_", false);
		objectUID.mTime    = Long.parseLong(st.nextToken(), 16);
		// Bits of a value in [0,1) have the sign bit clear, so the hex text fits parseLong's
		// positive range and longBitsToDouble restores the exact double.
		objectUID.mRandom  =
			Double.longBitsToDouble(Long.parseLong(st.nextToken(), 16));

		return objectUID;
	}
}
