/*
 * Holds no state: the private constructor means instances come only from init, which returns a
 * new, empty snapshot on each call, so separate calls never share an object.
 */
package com.syveno.publisher.client.backend.common;

public class SubmissionStatusSnapshot
{
	//--------------------------------------------------------------------------
	// public static methods
	//--------------------------------------------------------------------------
	public static final SubmissionStatusSnapshot init()
	{
		SubmissionStatusSnapshot snapshot = new SubmissionStatusSnapshot();

		return(snapshot);
	}

	//--------------------------------------------------------------------------
	// private constructors
	//--------------------------------------------------------------------------
	private SubmissionStatusSnapshot()
	{
	}
}
