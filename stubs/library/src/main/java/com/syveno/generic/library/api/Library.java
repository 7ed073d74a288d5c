/*
 * Replacement for the maker's library framework (outside code, not in this tree and served by
 * no registry), written from its callers in this project.
 */
package com.syveno.generic.library.api;

/**
 * Marker of a library handed out by the LibraryProvider.
 */
public interface Library {
}
