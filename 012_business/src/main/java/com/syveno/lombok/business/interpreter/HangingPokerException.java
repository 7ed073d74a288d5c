package com.syveno.lombok.business.interpreter;

/**
 * Exception thrown when Poker hangs
 */
public class HangingPokerException extends Exception {

	/**
	 * The no-argument form leaves the message null.
	 */
	public HangingPokerException()
	{
		super();
	}
	
	public HangingPokerException(String message)
	{
		super(message);
	}
}
