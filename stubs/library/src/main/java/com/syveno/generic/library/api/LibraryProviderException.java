/*
 * Replacement for the maker's library framework (outside code, not in this tree and served by
 * no registry), written from its callers in this project.
 */
package com.syveno.generic.library.api;

/**
 * Raised when a library cannot be provided: no factory or descriptor for it, or its factory failed.
 */
public class LibraryProviderException extends Exception {

	private static final long serialVersionUID = 1L;

	public LibraryProviderException(String message) {
		super(message);
	}

	public LibraryProviderException(Throwable cause) {
		super(cause);
	}
}
