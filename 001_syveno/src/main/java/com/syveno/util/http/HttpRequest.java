package com.syveno.util.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the parts of one request, and getRequest assembles the address. The defaults are POST, 5
 * attempts, no body and no headers.
 */
public class HttpRequest {
	
	// global strings
	public static final String UTF_8 = "UTF-8";
	public static final String REQUEST_PROPERTY_ACCEPT_CHARSET = "Accept-Charset";
	public static final String CONTENT_TYPE_KEY = "Content-Type";
	public static final String CONTENT_LENGTH_KEY = "Content-Length";
	public static final String JSON_CONTENT_TYPE = "application/json; charset=" + UTF_8;
	// default number of retries
	private static final int DEFAULT_NUMBER_OF_RETRIES = 5;
	
	private String url;
	private String protocol = "http";
	private String path;
	private int port;
	private List<String> queryParams;
	private int noOfRetries;
	private String content = null;
	private HashMap<String, String> headers;
	
	/**
	 * Variable used to store the request method
	 */
	private String requestMethod;
	
	/**
	 * url is the host part only. The scheme comes from protocol, and the port is always written
	 * out.
	 */
	public HttpRequest(String url, int port, String resourcePath) {
		this.url = url;
		this.port = port;
		this.path = resourcePath;
		
		queryParams = new ArrayList<String>();
		noOfRetries = DEFAULT_NUMBER_OF_RETRIES;
		headers = new HashMap<String, String>();
		requestMethod = HttpMethod.POST;
	}
	
	/**
	 * Add particular headers to the request
	 * @param key - the name of the header
	 * @param value - the value of the header
	 */
	public void addHeader(String key, String value) {
		// A repeated key replaces the earlier value.
		headers.put(key, value);
	}
	
	/**
	 * Get the list of headers
	 * @return object containing the mappings for the headers, the key represents the header name
	 */
	public HashMap<String, String> getHeaders() {
		return headers;
	}

	/**
	 * Returns the maximum allowed number of retries.
	 * @return
	 */
	public int getNoOfRetries() {
		return noOfRetries;
	}
	
	/*
	 * Methods for adding query (request) parameters
	 */
	public void addQueryParams(String key, int val) {
		// Numeric and boolean values go in unencoded, and keys are never encoded. Parameters keep
		// insertion order, and duplicates are kept.
		queryParams.add(key + '=' + val);
	}
	
	public void addQueryParams(String key, float val) {
		queryParams.add(key + '=' + val);
	}
	
	public void addQueryParams(String key, boolean val) {
		queryParams.add(key + '=' + val);
	}
	
	public void addQueryParams(String key, long val) {
		queryParams.add(key + '=' + val);
	}
	
	public void addQueryParams(String key, double val) {
		queryParams.add(key + '=' + val);
	}
	
	public void addQueryParams(String key, String val) throws UnsupportedEncodingException {
		// first encode the string if need be
		String request = createRequestParam(key, val);
		queryParams.add(request);
	}
	
	public String createRequestParam(String key, String val) throws UnsupportedEncodingException {
		// Uses form-style UTF-8 encoding, so "a b" becomes "a+b" and "&" becomes "%26".
		return key + "=" + URLEncoder.encode(val, StandardCharsets.UTF_8.name());
	}
	
	/**
	 * Set content to be sent in request body
	 * @param content must not be <code>null</code>.
	 */
	public void setContent(String content) {
		this.content = content;
	}
	
	/**
	 * Return the content of the request, or <code>null</code>
	 * if none has been set
	 * @return content of the request body
	 */
	public String getContent() {
		return content;
	}
	
	/**
	 * Sets the request method, i.e. POST or GET
	 * @param method - the request method
	 */
	public void setRequestMethod(String method) {
		this.requestMethod = method;
	}
	
	/**
	 * Get the behavior a.k.a. request method of the request
	 * @return request method of the request
	 */
	public String getRequestMethod() {
		return this.requestMethod;
	}
	
	public String getRequest() {
		String addr = protocol+"://"+url+":"+port+"/"+path;
		
		if (queryParams.size() > 0)
			addr += "?";
		
		for (int i = 0; i < queryParams.size(); i++) {
			addr += queryParams.get(i);
			if (i != queryParams.size()-1) {
				addr += "&";
			}
		}
		return addr;
	}
}
