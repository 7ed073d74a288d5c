/*
 * Builds the imaging library from a library application context. The descriptor is read from the
 * properties resource and supplies a tail path, which is appended to the context's library path.
 * The service is then built from the parent of the data path, the temp path and that combined
 * library path.
 */
package com.syveno.lombok.business.interpreter;

import com.syveno.generic.library.api.LibraryApplicationContext;
import com.syveno.generic.library.api.LibraryDescriptor;
import com.syveno.generic.library.api.LibraryFactory;

import java.io.File;
import java.nio.file.Paths;

public class ImagingFactory extends LibraryFactory<ImagingLibrary> {
	private static final String IMAGING_SERVICES_PROPERTIES = "ImagingServices.properties";

	@Override
	public ImagingLibrary createLibraryInstance(LibraryApplicationContext libraryApplicationContext) {
		LibraryDescriptor<ImagingLibrary> libDescr = getLibraryDescriptor(libraryApplicationContext);
		String libraryPath = libraryApplicationContext.getLibraryPath() + File.separator + libDescr.getLibraryTailPath();
		String tempPath = libraryApplicationContext.getTempPath();
		// Uses the parent of the data path, not the data path itself; a data path with no parent
		// makes getParent return null, and toString then throws NullPointerException.
		String dataPath = Paths.get(libraryApplicationContext.getDataPath()).getParent().toString();
		ImagingServices imagingServices = new ImagingServices(dataPath, tempPath, libraryPath);
		return imagingServices;
	}

	public LibraryDescriptor<ImagingLibrary> getLibraryDescriptor(LibraryApplicationContext libraryApplicationContext) {
		return new LibraryDescriptor<ImagingLibrary>(libraryApplicationContext, IMAGING_SERVICES_PROPERTIES, ImagingLibrary.class);
	}

}
