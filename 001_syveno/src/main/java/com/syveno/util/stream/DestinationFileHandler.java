package com.syveno.util.stream;

/**
 * Storage interface for methods in charge of writing files
 */
public interface DestinationFileHandler {
	/**
	 * The timeout comes from FileHandlerImpl's session timeout. Any exception thrown here becomes
	 * an IOException.
	 */
	public DestinationFile createDestinationFile(String authorizationToken, String fileName, long sourceLength, long timeout) throws Exception;
}
