package com.syveno.publisher.client.ui.application;

/**
 * A message shown for a document, with its type. Types are declared by ascending priority.
 */
public class DisplayInfo {

	public enum Type {
		Information, Warning, Error
	}

	private final Type type;
	private final String message;

	public DisplayInfo(Type type, String message) {
		this.type = type;
		this.message = message;
	}

	public Type getType() {
		return type;
	}

	public String getMessage() {
		return message;
	}
}
