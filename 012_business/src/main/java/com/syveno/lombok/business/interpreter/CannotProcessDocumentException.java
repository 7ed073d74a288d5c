/*
 * Checked exception for documents whose information cannot be read, with optional message.
 */
package com.syveno.lombok.business.interpreter;

public class CannotProcessDocumentException extends Exception
{

	public CannotProcessDocumentException()
	{
		super();
	}
	
	public CannotProcessDocumentException(String message)
	{
		super(message);
	}
}
