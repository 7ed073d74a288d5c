package com.syveno.util.http;

/**
 * Container for different important HTTP status codes
 *
 */
public class HttpResponseStatusCodes {
	// successful operation
	public static final int OK = 200;
	// bad request, e.g. missing required parameter, bad data type, etc.
	public static final int BAD_REQUEST = 400;
	// error for some internal circumstances in a web-server app
	public static final int INTERNAL_SERVER_ERROR = 500;
	//error when the server is temporarily unavailable to the client
	public static final int SERVICE_UNAVAILABLE = 503;
}
