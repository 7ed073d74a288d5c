/*
 * Replacement for the types of the maker's imaging service (outside code, not in this tree and
 * served by no registry), written from its callers in this project: only the constants they name.
 */
package com.syveno.generic.poker.jni;

/**
 * Maximum plot length level of an interpretation; the service receives the level number.
 */
public enum PokerMaxLengthLimit {
	PK_PKI_LENGTH3(3);

	private final int pokerValue;

	PokerMaxLengthLimit(int pokerValue) {
		this.pokerValue = pokerValue;
	}

	public int getPokerValue() {
		return pokerValue;
	}
}
