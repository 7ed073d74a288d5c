/*
 * Builds OciLibrary instances for the generic library framework. A descriptor created from the
 * Oci.properties name supplies a tail path, which is appended to the context's library path. That
 * directory is handed to the OciLibrary constructor, which loads and initializes the native
 * library.
 */
package com.syveno.library.oci;

import com.syveno.generic.library.api.LibraryApplicationContext;
import com.syveno.generic.library.api.LibraryDescriptor;
import com.syveno.generic.library.api.LibraryFactory;
import com.syveno.generic.library.api.LibraryProviderException;

import java.io.File;
import java.io.IOException;

/**
 * Creates OciLibrary instances.
 */
public class OciLibraryFactory extends LibraryFactory<OciLibrary> {

	private static final String OCI_PROPERTIES = "Oci.properties";

	@Override
	public OciLibrary createLibraryInstance(LibraryApplicationContext libraryApplicationContext) throws
			LibraryProviderException {

		LibraryDescriptor<OciLibrary> libDescr = getLibraryDescriptor(libraryApplicationContext);

		String currentPath = libraryApplicationContext.getCurrentWorkingPath();
		String libraryPath = libraryApplicationContext.getLibraryPath() + File.separator + libDescr.getLibraryTailPath();

		try {
			return new OciLibrary(currentPath, libraryPath);
		} catch (IOException e) {
			throw new LibraryProviderException(e);
		}
	}

	public LibraryDescriptor<OciLibrary> getLibraryDescriptor(LibraryApplicationContext libraryApplicationContext) {
		return new LibraryDescriptor<OciLibrary>(
				libraryApplicationContext, OCI_PROPERTIES, OciLibrary.class);
	}

}
