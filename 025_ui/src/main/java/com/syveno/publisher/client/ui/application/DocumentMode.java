package com.syveno.publisher.client.ui.application;

/**
 * The document display mode
 * Contain the warning, error, info, and normal status
 */
enum DocumentMode {
	
	/**
	 * These ints must match the cases in DocumentModeListener.getDocumentMode.
	 */
	NORMAL_MODE(0),
	ERROR_MODE(1),
	WARNING_MODE(2),
	INFO_MODE(3);
	
	private final int value;
	
	DocumentMode(int newValue) {
		value = newValue;
	}
	/**
	 * Return the int value of the status used with the switch case
	 */
	public int getValue() {
		return value;
	}
}
