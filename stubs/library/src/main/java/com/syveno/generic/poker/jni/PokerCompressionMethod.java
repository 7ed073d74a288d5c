/*
 * Replacement for the types of the maker's imaging service (outside code, not in this tree and
 * served by no registry), written from its callers in this project: only the constants they name.
 */
package com.syveno.generic.poker.jni;

/**
 * Output compression of a rasterization; the ordinal is sent to the service.
 */
public enum PokerCompressionMethod {
	PACKBITS
}
