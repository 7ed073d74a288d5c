package com.syveno.util.http;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.syveno.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.logging.Logger;

/**
 * Minimal reader for flat JSON objects. Key lookups split the text on commas and colons, so they
 * only work when no key or value contains either character and nothing is nested.
 */
public class JsonParser {
	
	private static final int KEY_INDEX = 0;
	private static final int VALUE_INDEX = 1;
	private static final String KEYVAL_PAIR_DELIMITER = ",";
	private static final String KEY_TO_VALUE_DELIMITER = ":";
	
	private String response;
	private String json;
	private Logger log = Log.Trace;
	
	public JsonParser(InputStream stream) throws IOException {
		response = readStream(stream);
	}
	
	public JsonParser(String text) {
		response = text;
	}
	
	/**
	 * Reads the whole input stream and returns the result
	 * @param stream - input stream to read, should be response of connection (some reply from server)
	 * @return
	 */
	private String readStream(InputStream stream) throws IOException {
        int length;
        ByteArrayOutputStream temp = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        
        try {
			// read returns -1 at the end of the stream, which ends the loop.
			while ((length = stream.read(buffer)) > 0) {
			    temp.write(buffer, 0, length);
			}
			stream.close();
		} catch (IOException e) {
			log.warning("Error while reading stream from http response " + e.getMessage());
			throw e;
		}
        
        String result = "";
		try {
			result = temp.toString("UTF-8");
		} catch (UnsupportedEncodingException e) {
			log.warning("Error while decoding http response " + e.getMessage());
			throw e;
		}
		// full JSON text kept for object binding in readValue
		json = result;
        // Keeps the text between the first "{" and the last "}", so {"a":1} becomes "a":1. Text
        // without both braces, such as a bare 42, is kept whole for getInt() and getBoolean().
        return removeBrackets(result, "{}");
	}
	
	/**
	 * Removes both opening and closing special characters
	 * @param fullStr - the string which will is the contents between the specified brackets
	 * @param brackets - the two special characters, e.g. {} or [] or <>
	 * @return
	 */
	private String removeBrackets(String fullStr, String brackets) {
		
		char open = brackets.charAt(0);
		char close = brackets.charAt(1);
		if (fullStr.indexOf(open) != -1
				&& fullStr.indexOf(close) != -1) {
			return fullStr.substring(fullStr.indexOf(open)+1, fullStr.lastIndexOf(close));
		} else {
			return fullStr;
		}
	}
	
	public String getFullResponse() {
		return response;
	}
	
	private String removeQuotes(String text) {
		String result = text;
		// Strips one pair of surrounding quotes, only when both are present.
		if (text.startsWith("\"") && text.endsWith("\"")) {
			result = text.substring(text.indexOf("\"")+1, text.lastIndexOf("\""));
		}
		return result;
	}
	
	/**
	 * Finds the value for a particular key in the response
	 * @param key - the key to find the value for
	 * @return the value corresponding to the key, or <code>null</code> if the key didn't match
	 */
	private String getValue(String key) {
		// For "a":1,"b":"x" and key b this returns "x" with its quotes. Values are not trimmed, so
		// a space after a colon stays in the value.
		String[] keyValues = response.split(KEYVAL_PAIR_DELIMITER);
		String result = null;
		for (String line : keyValues) {
			String[] fields = line.split(KEY_TO_VALUE_DELIMITER);
			String currentKey = removeQuotes(fields[KEY_INDEX]);
			if (currentKey.equals(key)) {
				return fields[VALUE_INDEX];
			}
		}
		return result;
		
	}
	
	public int getInt(String key) {
		// A missing key or a padded value makes this throw NumberFormatException.
		return Integer.valueOf(getValue(key));
	}
	
	/**
	 * Assumes the field has no key, and only the value
	 * @return
	 */
	public int getInt() {
		return Integer.valueOf(response);
	}
	
	public boolean getBoolean(String key) {
		// A missing key gives false.
		return Boolean.valueOf(getValue(key));
	}
	
	/**
	 * Assumes the field has no key, and only the value
	 * @return
	 */
	public boolean getBoolean() {
		return Boolean.valueOf(response);
	}
	
	public String getString(String key) {
		String value = getValue(key);
		return value == null ? null : removeQuotes(value);
	}
	
	/**
	 * Returns an enum value for a particular key based on the provided enum set
	 * @param key - the key to get the value of
	 * @param values - the result value
	 * @return
	 */
	public <T extends Enum<T>> int getEnumOrdinalValue(String key, T[] values) {
		String enumKey = getString(key);
		// -1 means no constant name matched, and the comparison is case-sensitive.
		int result = -1;
		for (T val : values) {
			if (val.name().equals(enumKey)) {
				result = val.ordinal();
				break;
			}
		}
		return result;
	}
	
	public float getFloat(String key) {
		return Float.valueOf(getValue(key));
	}
	
	/**
	 * Read JSON into a Java class
	 * @param cl the destination class
	 * @return
	 * @throws JsonMappingException
	 * @throws JsonProcessingException
	 */
	public Object readValue(Class<?> cl) throws JsonMappingException, JsonProcessingException {
		ObjectMapper mapper = new ObjectMapper();
		// Binds the full text with its braces, not the stripped response.
		return mapper.readValue(json, cl);
	}

}
