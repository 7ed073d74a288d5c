package com.syveno.util.zip;

public class ZipExtractException extends Exception
{
	private String mMessage;
	
	public ZipExtractException(String message)
	{
		super(message);
		mMessage = message;
	}

	/**
	 * Overriding super method
	 * @return String with exception display message
	 */
	@Override
	public String toString()
	{
		// Shows only the message, without the class name prefix.
		return mMessage;
	}
}
