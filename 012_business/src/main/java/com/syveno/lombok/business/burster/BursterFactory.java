package com.syveno.lombok.business.burster;

import com.syveno.generic.library.api.LibraryApplicationContext;
import com.syveno.generic.library.api.LibraryDescriptor;
import com.syveno.generic.library.api.LibraryFactory;

import java.io.File;

/**
 * BursterFactory class is the factory to instantiate the burster by the use of
 * dynamic library.
 * 
 */
public class BursterFactory extends LibraryFactory<BursterLibrary> {

	/**
	 * createLibraryInstance
	 * 
	 * This function creates a burster instance
	 * 
	 * @param libraryApplicationContext
	 * @return instance of burster
	 * 
	 */
	@Override
	public BursterLibrary createLibraryInstance(
			LibraryApplicationContext libraryApplicationContext) {
		// library descriptor properties
		LibraryDescriptor<BursterLibrary> libDescr = getLibraryDescriptor(libraryApplicationContext);
		// construct the absolute resource directory and ressource
		String libraryPath = libraryApplicationContext.getLibraryPath()
				+ File.separator + libDescr.getLibraryTailPath();
		// Burster is instantiated with the library resource path
		BursterEntity bursterEntity = new BursterEntity(libraryPath);
		// The path is the context library path plus the descriptor tail path. BursterEntity then
		// appends the signature file name to it.
		return bursterEntity;
	}

	public BursterFactory() {
	}

	/**
	 * getLibraryDescriptor
	 * 
	 * This function creates a burster library descriptor instance
	 * 
	 * @param libraryApplicationContext
	 * @return a descriptor of the burster library
	 * 
	 */
	@SuppressWarnings("unchecked")
	public LibraryDescriptor<BursterLibrary> getLibraryDescriptor(
			LibraryApplicationContext libraryApplicationContext) {
		// The raw LibraryDescriptor constructor is why this method suppresses unchecked warnings.
		return new LibraryDescriptor(
				libraryApplicationContext, BURSTER_PROPERTIES,
				BursterLibrary.class);
	}

	/**
	 * This properties name is handed to every descriptor this factory builds.
	 */
	private static final String BURSTER_PROPERTIES = "Burster.properties";

}
