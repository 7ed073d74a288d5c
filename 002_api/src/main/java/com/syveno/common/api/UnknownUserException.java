/*
 * Checked exception that carries the id of a user who could not be found, with a message built
 * from that id; a null id gives "Unknown user: null".
 */
package com.syveno.common.api;

public class UnknownUserException
			extends Exception
{
	private String userId;
	static final long serialVersionUID = -1234567890L;

	public UnknownUserException(String userId)
	{
		super(createMessage(userId));
		this.userId = userId;
	}

	public String getUserId()
	{
		return userId;
	}

	private static final String createMessage(String userId)
	{
		return "Unknown user: " + userId;
	}
}
