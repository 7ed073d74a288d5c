/*
 * Checked exception that records which user lacked the rights for an operation; callers can read
 * the id, and the message text includes it.
 */
package com.syveno.common.api;

public class UserRightsException
			extends Exception
{
	private String userId;
	static final long serialVersionUID = -1234567890L;

	public UserRightsException(String userId)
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
		return "Not enough rights granted to the user: " + userId;
	}
}
