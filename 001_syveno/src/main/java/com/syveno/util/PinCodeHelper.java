/*
 * Hashes a token with MD5 after encoding it as UTF-16 little-endian or as one byte per character,
 * then renders the digest as lowercase hex. getHashCode encodes through getBytes, digests, and
 * builds two hex digits per byte, and checkHashCode compares that result with a stored value.
 * getInstance lazily creates one shared instance, and main prints digests in both encodings for
 * sample or command-line tokens.
 */
package com.syveno.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public final class PinCodeHelper
{
	private static PinCodeHelper mInstance = null;

	static final String AL_ENCODING_UTF_16 = "utf-16";
	static final String AL_ENCODING_ISO_8859_1 = "iso-8859-1";
	
	/**
	 * Only the two constant names are accepted; any other name, null included, throws
	 * UnsupportedEncodingException.
	 */
	private byte[] getBytes(String cryptData, String charsetName)
			throws UnsupportedEncodingException
	{
		byte[] bytes = new byte[0];

		if (AL_ENCODING_UTF_16.equals(charsetName))
		{
			try
			{
				// If the platform lacks UTF-16LE, getBytesUTF16LE builds the same little-endian
				// layout by hand.
				bytes = cryptData.getBytes("UTF-16LE");
			}
			catch (Exception e)
			{
				Log.logDebug(this, "getBytesUTF16LE");
				bytes = getBytesUTF16LE(cryptData);
			}
		}
		else
			if (AL_ENCODING_ISO_8859_1.equals(charsetName))
			{
				int length = cryptData.length();
				bytes = new byte[length];
				for (int i = 0; i < length; i++)
				{
					bytes[i] = (byte) (cryptData.charAt(i) & 0xFF);
				}
			}
			else
			{
				throw new UnsupportedEncodingException(charsetName);
			}

		return bytes;
	}

	private byte[] getBytesUTF16LE(String cryptData)
	{
		byte[] bytes = null;
		int length = cryptData.length();
		bytes = new byte[length * 2];
		for (int i = 0; i < length; i++)
		{
			// Low byte first, then high, so 'A' (0x0041) gives 0x41, 0x00.
			bytes[i * 2] = (byte) (cryptData.charAt(i) & 0xFF);
			bytes[i * 2 + 1] = (byte) ((cryptData.charAt(i) >> 8) & 0xFF);
		}
		return bytes;
	}

	public synchronized String getHashCode(String aToken,
			String charsetName)
	{
		byte[] cryptedBytes = null;
		// Any encoding or digest failure is only logged, leaving cryptedBytes null.
		try
		{
			// Get the crypt pass as bytes
			byte[] cryptDecBytes = getBytes(aToken, charsetName);

			// Init digest engine
			MessageDigest lMessageDigest = MessageDigest.getInstance("MD5");

			// Get crypted bytes
			lMessageDigest.update(cryptDecBytes);
			cryptedBytes = lMessageDigest.digest();

			// Clean up
			lMessageDigest.reset();
		}
		catch (Throwable t)
		{
			Log.logDebug(this, t.toString());
		}

		// Build string
		String passwordCrypted = new String("");
		int currentValue;
		String tmpValue;
		for (int i = 0; i < cryptedBytes.length; i++)
		{
			currentValue = cryptedBytes[i];
			// Java bytes are signed, so -1 is shifted to 255 and prints as "ff".
			if (currentValue < 0)
			{
				currentValue = 256 + currentValue;
			}
			tmpValue = Integer.toString(currentValue, 16);
			// Values below 16 get a leading zero, so 0x0a prints as "0a" and every byte adds
			// exactly two characters.
			if (tmpValue.length() < 2)
			{
				passwordCrypted += "0";
			}
			passwordCrypted += tmpValue;
		}
		return passwordCrypted;
	}

	public static synchronized PinCodeHelper getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new PinCodeHelper();
		}
		return mInstance;
	}

	public boolean checkHashCode(String aToken, String charsetName,
			String hashCode)
	{
		// The comparison is case-sensitive, so stored hashes must be lowercase hex to match.
		return hashCode.equals(getHashCode(aToken, charsetName));
	}

	public static void main(String args[])
	{
		String passwords[] =
		{ "123", "234", "345" };
		String hashCodes_ISO[] =
		{ "202cb962ac59075b964b07152d234b70", "289dff07669d7a23de0ef88d2f7129e7",
				"d81f9c1be2e08964bf9f24b15f0e4900" };
		if (args.length != 0)
		{
			passwords = args;
		}
		for (int index = 0; index < passwords.length; index++)
		{
			PinCodeHelper lPinCodeHelper = getInstance();

			// Check ISO
			boolean check = index < hashCodes_ISO.length && lPinCodeHelper.checkHashCode(passwords[index], AL_ENCODING_ISO_8859_1,
					hashCodes_ISO[index]);
			String hash = lPinCodeHelper.getHashCode(passwords[index], new String(AL_ENCODING_ISO_8859_1));
			System.out.println(AL_ENCODING_ISO_8859_1+": " + passwords[index] + " gives " + hash + " Check = " + check);
			hash = lPinCodeHelper.getHashCode(passwords[index], AL_ENCODING_UTF_16);
			System.out.println(AL_ENCODING_UTF_16+": " + passwords[index] + " gives " + hash);
		}
	}
}
