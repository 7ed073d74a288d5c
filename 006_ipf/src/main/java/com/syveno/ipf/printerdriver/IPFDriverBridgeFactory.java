/*
 * Creates the driver-bridge proxy for the generic library framework, following the same steps as
 * the back-channel factory. A descriptor built from the properties resource gives the tail path,
 * which is joined to the context's library directory, and a failed load yields null.
 */
package com.syveno.ipf.printerdriver;

import com.syveno.generic.library.api.LibraryApplicationContext;
import com.syveno.generic.library.api.LibraryDescriptor;
import com.syveno.generic.library.api.LibraryFactory;
import com.syveno.generic.library.api.LibraryProviderException;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

public class IPFDriverBridgeFactory extends LibraryFactory<IPFDriverBridgeLibraryProxy> {

	private static final String IPFDRIVERBRIDGE_PROPERTIES = "iPFDrvBridge.properties";

	@Override
	public IPFDriverBridgeLibraryProxy createLibraryInstance(LibraryApplicationContext libraryApplicationContext)
			throws LibraryProviderException {
		final LibraryDescriptor<IPFDriverBridgeLibraryProxy> libDescr = getLibraryDescriptor(
				libraryApplicationContext);
		final String currentPath = libraryApplicationContext.getCurrentWorkingPath();
		// File.separator keeps the join correct for the platform; for example, C:\libs plus bridge
		// gives C:\libs\bridge on Windows.
		final String libraryPath = libraryApplicationContext.getLibraryPath() + File.separator
				+ libDescr.getLibraryTailPath();

		IPFDriverBridgeLibraryProxy ipfDriverBridge = null;

		// IPFDriverBridgeException from the constructor is logged at SEVERE and swallowed, so the
		// returned value may be null.
		try {
			ipfDriverBridge = new IPFDriverBridgeLibraryProxy(currentPath, libraryPath);
		} catch (final IPFDriverBridgeException e) {
			Logger.getAnonymousLogger().log(Level.SEVERE, "Could not create new instance of the iPF-Driver Bridge", e);
		}

		return ipfDriverBridge;
	}

	public LibraryDescriptor<IPFDriverBridgeLibraryProxy> getLibraryDescriptor(
			LibraryApplicationContext libraryApplicationContext) {
		return new LibraryDescriptor<>(libraryApplicationContext,
				IPFDRIVERBRIDGE_PROPERTIES, IPFDriverBridgeLibraryProxy.class);
	}

}
