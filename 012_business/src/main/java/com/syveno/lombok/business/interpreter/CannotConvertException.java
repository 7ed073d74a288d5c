/*
 * Checked exception raised when converting a page fails, with optional message.
 */
package com.syveno.lombok.business.interpreter;

public class CannotConvertException extends Exception {

	public CannotConvertException()
	{
		super();
	}
	
	public CannotConvertException(String message)
	{
		super(message);
	}
}
