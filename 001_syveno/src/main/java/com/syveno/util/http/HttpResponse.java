package com.syveno.util.http;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Wraps a response whose body is read in full when it is constructed. The getters work on the
 * stored text, so the connection stream is not needed later.
 */
public class HttpResponse {
	
	private static final int OK = 200;
	
	private JsonParser jsonParser;
	private int responseCode;
	
	public HttpResponse(HttpURLConnection connection) throws IOException {
		responseCode = connection.getResponseCode();
		// Only 200 reads the normal stream. Every other code reads the error stream, and HttpUtils
		// builds a response this way only for 400.
		if (responseCode == OK) {	// successful response
			jsonParser = new JsonParser(connection.getInputStream());
		} else {	// bad request or other failures that generate response code
			InputStream errorStream = connection.getErrorStream();
			jsonParser = new JsonParser(errorStream != null ? errorStream : new ByteArrayInputStream(new byte[0]));
		}
	}
	
	// methods for accessing response body values 
	public String getResponse() {
		return jsonParser.getFullResponse();
	}
	
	public int getInt(String key) {
		return jsonParser.getInt(key);
	}
	
	public int getInt() {
		return jsonParser.getInt();
	}
	
	public boolean getBoolean(String key) {
		return jsonParser.getBoolean(key);
	}
	
	public boolean getBoolean() {
		return jsonParser.getBoolean();
	}
	
	public String getString(String key) {
		return jsonParser.getString(key);
	}
	
	/**
	 * Returns -1 when no constant matches.
	 */
	public <T extends Enum<T>> int getEnumOrdinalValue(String key, T[] values) {
		return jsonParser.getEnumOrdinalValue(key, values);
	}
	
	public float getFloat(String key) {
		return jsonParser.getFloat(key);
	}
	
	/**
	 * Get the response code from the http response
	 * @return
	 */
	public int getResponseCode() {
		return responseCode;
	}
	
	/**
	 * Read JSON content from the response into a Java class
	 * @param cl the destination class
	 * @return
	 * @throws JsonMappingException
	 * @throws JsonProcessingException
	 */
	public Object readValue(Class<?> cl) throws JsonMappingException, JsonProcessingException {
		return jsonParser.readValue(cl);
	}

}
