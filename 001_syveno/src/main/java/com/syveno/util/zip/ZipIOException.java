package com.syveno.util.zip;

public class ZipIOException extends ZipExtractException
{
	private String mMessage;

	public ZipIOException(String message)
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
		return mMessage;
	}
}
