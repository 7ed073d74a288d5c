/*
 * String constants for request methods; HttpRequest defaults to POST.
 */
package com.syveno.util.http;

public class HttpMethod {
	
	public static final String POST = "POST";
	public static final String GET = "GET";
}
