/*
 * Generates the first unused name of the form base name, space, counter, asking the supplied
 * predicate whether each candidate exists.
 */
package com.syveno.publisher.client.ui.application;

import java.util.function.Function;

public class NamingHelper {

	private String baseName;

	public NamingHelper(String baseName) {
		this.baseName = baseName.concat(" ");
	}

	/**
	 * Counting starts at 1: with "Layout 1" taken, "Layout 2" is returned.
	 */
	public String generateName(Function<String, Boolean> alreadyExists) {
		int generatedNameNumber = 1;
		String generatedName = baseName + generatedNameNumber;

		while (alreadyExists.apply(generatedName)) {
			generatedName = baseName + ++generatedNameNumber;
		}

		return generatedName;
	}
}
