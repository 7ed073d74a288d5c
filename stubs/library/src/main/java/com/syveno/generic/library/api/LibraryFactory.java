/*
 * Replacement for the maker's library framework (outside code, not in this tree and served by
 * no registry), written from its callers in this project.
 */
package com.syveno.generic.library.api;

/**
 * Creates a library. Factories are registered in
 * META-INF/services/com.syveno.generic.library.api.LibraryFactory; each names its descriptor,
 * whose library class tells the provider which library the factory makes.
 *
 * @param <T> the library class
 */
public abstract class LibraryFactory<T> {

	public abstract LibraryDescriptor<T> getLibraryDescriptor(LibraryApplicationContext libraryApplicationContext);

	public abstract T createLibraryInstance(LibraryApplicationContext libraryApplicationContext)
			throws LibraryProviderException;
}
