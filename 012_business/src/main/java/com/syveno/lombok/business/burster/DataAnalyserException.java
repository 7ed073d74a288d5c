package com.syveno.lombok.business.burster;

/**
 * Exception thrown by DataAnalyser library.
 */
public class DataAnalyserException extends Exception {
	/**
	 * No message; getMessage() then returns null.
	 */
	public DataAnalyserException() {
	}
	public DataAnalyserException(String message) {
		super(message);
	}

}
