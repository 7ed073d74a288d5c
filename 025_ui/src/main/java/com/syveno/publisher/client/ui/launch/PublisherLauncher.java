/*
 * Prepares the start of the Publisher user interface. It first stores three System properties,
 * each a directory name built from one library's descriptor, and only then hands the printer list,
 * driver statuses, arguments and listener to InitApplication.launch.
 */
package com.syveno.publisher.client.ui.launch;

import com.syveno.able.AutoBehaviourApi;
import com.syveno.generic.library.api.LibraryDescriptor;
import com.syveno.generic.library.api.LibraryProvider;
import com.syveno.lombok.business.burster.BursterLibrary;
import com.syveno.lombok.business.interpreter.ImagingLibrary;
import com.syveno.publisher.client.data.properties.PublisherProperty;
import com.syveno.publisher.client.ui.application.InitApplication;

import java.io.File;
import java.util.List;

/**
 * Simple launcher class for the OBIS GUI.
 */
public class PublisherLauncher {

	/**
	 * This method will launch the application.
	 *
	 * @param printerList the printer list to create.
	 * @param obisStatuses the drivers status.
	 * @param args the command line arguments.
	 * @param listener the publisher listener.
	 */
	public static final void launch(List<String> printerList,List<String>obisStatuses, final String[] args, final PublisherListener listener) {
		
		// Runs before the launch below; obisStatuses is passed on as given and is null when
		// PublisherStubLauncher calls this.
		initializeProperties();
		
		InitApplication.launch(printerList,obisStatuses,args, listener);
	}

	/**
	 * Sets the poker, burster and able directory name System properties.
	 * This function uses the library descriptor class provider to get the name and version
	 * of each library.
	 */
	private static final void initializeProperties() {
		// create the poker dir name.
		String pokerDirNameProperty = PublisherProperty.PokerDirName.getKey();
		LibraryDescriptor<?> descriptor = LibraryProvider.getProvider().getLibraryDescriptor(ImagingLibrary.class);
		// Each value is separator, library name, separator, library version; for a library named
		// "lib" at version "2.1" on a system using '/', this gives "/lib/2.1". The same pattern
		// repeats for the other two libraries, overwriting any earlier value of these keys.
		System.setProperty(pokerDirNameProperty,File.separator + descriptor.getLibraryName() + File.separator + descriptor.getLibraryVersion());
		
		// create the burster dir name.
		String bursterDirNameProperty = PublisherProperty.BursterDirName.getKey();
		descriptor = LibraryProvider.getProvider().getLibraryDescriptor(BursterLibrary.class);
		System.setProperty(bursterDirNameProperty,File.separator + descriptor.getLibraryName() + File.separator + descriptor.getLibraryVersion());
		
		//create the able dir name
		String ableDirNameProperty = PublisherProperty.AbleDirName.getKey();
		descriptor = LibraryProvider.getProvider().getLibraryDescriptor(AutoBehaviourApi.class);
		System.setProperty(ableDirNameProperty,File.separator + descriptor.getLibraryName() + File.separator + descriptor.getLibraryVersion());
	}
	
	private PublisherLauncher() {
		// constructor to avoid instantiation
	}
}
