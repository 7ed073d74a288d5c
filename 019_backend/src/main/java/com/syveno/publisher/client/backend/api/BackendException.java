package com.syveno.publisher.client.backend.api;

/**
 * Backend generic exception that can be extended to display specific backend
 * issues.
 */
public class BackendException extends Exception {
	
	/**
	 * Base type for all backend exceptions here, so callers can catch one type.
	 */
	public BackendException(String msg)  
	{
		super(msg);
	}
	
	public BackendException(Throwable cause) 
	{
		super(cause);
	}
	
	public BackendException(String msg, Throwable cause)  
	{
		super(msg, cause);
	}
	
}
