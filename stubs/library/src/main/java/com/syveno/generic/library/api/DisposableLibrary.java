/*
 * Replacement for the maker's library framework (outside code, not in this tree and served by
 * no registry), written from its callers in this project.
 */
package com.syveno.generic.library.api;

/**
 * A library holding resources that its user releases by calling dispose().
 */
public interface DisposableLibrary extends Library {

	void dispose();
}
