/*
 * Replacement for the maker's library framework (outside code, not in this tree and served by
 * no registry), written from its callers in this project.
 */
package com.syveno.generic.library.api;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * Hands out one shared instance per library class. On the first request it finds the registered
 * factory whose descriptor names that class, checks the descriptor file exists, loads the native
 * libraries the descriptor names and lets the factory create the library. A class with no factory
 * or no descriptor, or a factory that gives null, raises LibraryProviderException; errors (such as
 * UnsatisfiedLinkError from a native library) pass through, and a failed creation is tried again
 * on the next request.
 */
public class LibraryProvider {

	private static final LibraryProvider PROVIDER = new LibraryProvider();

	private final Map<Class<?>, Object> instances = new HashMap<>();

	private LibraryApplicationContext context;

	private LibraryProvider() {
	}

	public static LibraryProvider getProvider() {
		return PROVIDER;
	}

	public synchronized <T> T getLibraryInstance(Class<T> libraryClass) throws LibraryProviderException {
		Object instance = instances.get(libraryClass);
		if (instance == null) {
			final LibraryFactory<?> factory = findFactory(libraryClass);
			if (factory == null) {
				throw new LibraryProviderException("No library factory for " + libraryClass.getName());
			}
			final LibraryDescriptor<?> descriptor = factory.getLibraryDescriptor(getContext());
			if (!descriptor.isFound()) {
				throw new LibraryProviderException("Library descriptor " + descriptor.getPropertiesName()
						+ " not found for " + libraryClass.getName());
			}
			loadNativeLibraries(descriptor);
			instance = factory.createLibraryInstance(getContext());
			if (instance == null) {
				throw new LibraryProviderException("Library " + libraryClass.getName() + " could not be created");
			}
			instances.put(libraryClass, instance);
		}
		return libraryClass.cast(instance);
	}

	/**
	 * @return the descriptor of the library class, or null when no factory makes it
	 */
	public synchronized LibraryDescriptor<?> getLibraryDescriptor(Class<?> libraryClass) {
		final LibraryFactory<?> factory = findFactory(libraryClass);
		return factory == null ? null : factory.getLibraryDescriptor(getContext());
	}

	/**
	 * Loads each native library from the library's folder under the library path when its file is
	 * there, else from java.library.path.
	 */
	private void loadNativeLibraries(LibraryDescriptor<?> descriptor) {
		final File folder = new File(getContext().getLibraryPath(), descriptor.getLibraryTailPath());
		for (String name : descriptor.getNativeLibraryNames()) {
			final File file = new File(folder, System.mapLibraryName(name));
			if (file.isFile()) {
				System.load(file.getAbsolutePath());
			} else {
				System.loadLibrary(name);
			}
		}
	}

	private LibraryFactory<?> findFactory(Class<?> libraryClass) {
		for (LibraryFactory<?> factory : ServiceLoader.load(LibraryFactory.class)) {
			if (factory.getLibraryDescriptor(getContext()).getLibraryClass() == libraryClass) {
				return factory;
			}
		}
		return null;
	}

	private LibraryApplicationContext getContext() {
		if (context == null) {
			context = ServiceLoader.load(LibraryApplicationContext.class).findFirst()
					.orElse(new LibraryApplicationContext() { });
		}
		return context;
	}
}
