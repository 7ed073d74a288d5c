/*
 * Converts between byte arrays and Strings through a charset named "Base64", in both directions.
 * If that charset is not available, the error is logged and an Error is thrown instead of a
 * checked exception.
 */
package com.syveno.util.stream;

import com.syveno.util.Log;

import java.io.UnsupportedEncodingException;

/**
 * Helper with static method to extract a base64 string encoded from an array of bytes and the reverse
 */
public class Base64Helper {
	
	private static final String BASE64 = "Base64";


	public static final String toString(byte[] bytes) {
		String result = null;
		
		try {
			// The constant is used as the charset name passed to the String constructor.
			result = new String(bytes, BASE64);
		}
		catch (UnsupportedEncodingException unsupportedEncoding) {
			String msg = "Missing base64.jar in the class path";
			Log.logError(Base64Helper.class, msg, unsupportedEncoding);
			// Wrapping the failure in an Error keeps the checked exception out of both methods'
			// signatures.
			throw (new Error(msg, unsupportedEncoding));
		}
		
		return result;
	}
	
	

	public static final byte[] toBytes(String base64String) {
		byte[] result = null;
		
		try {
			result = base64String.getBytes(BASE64);
		}
		catch (UnsupportedEncodingException unsupportedEncoding) {
			String msg = "Missing base64.jar in the class path";
			Log.logError(Base64Helper.class, msg, unsupportedEncoding);
			throw (new Error(msg, unsupportedEncoding));
		}
		
		return result;
	}

}
