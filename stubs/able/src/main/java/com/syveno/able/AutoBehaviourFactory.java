/*
 * Stand-in for the auto-behaviour layout engine (ABLE), a native library of the maker's that is
 * not rebuilt (see README): hands out the plain engine through the library framework.
 */
package com.syveno.able;

import com.syveno.generic.library.api.LibraryApplicationContext;
import com.syveno.generic.library.api.LibraryDescriptor;
import com.syveno.generic.library.api.LibraryFactory;

/**
 * Builds the auto-behaviour library described by AutoBehaviour.properties.
 */
public class AutoBehaviourFactory extends LibraryFactory<AutoBehaviourApi> {

	private static final String AUTO_BEHAVIOUR_PROPERTIES = "AutoBehaviour.properties";

	@Override
	public AutoBehaviourApi createLibraryInstance(LibraryApplicationContext libraryApplicationContext) {
		return new PlainAutoBehaviour();
	}

	@Override
	public LibraryDescriptor<AutoBehaviourApi> getLibraryDescriptor(LibraryApplicationContext libraryApplicationContext) {
		return new LibraryDescriptor<AutoBehaviourApi>(libraryApplicationContext, AUTO_BEHAVIOUR_PROPERTIES, AutoBehaviourApi.class);
	}
}
