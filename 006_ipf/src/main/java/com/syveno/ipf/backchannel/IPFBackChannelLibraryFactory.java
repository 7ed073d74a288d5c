/*
 * Builds the back-channel proxy for the generic library framework. A descriptor read from the
 * properties resource supplies the tail of the native library's folder. That tail is appended to
 * the context's library path before the proxy loads the native code.
 */
package com.syveno.ipf.backchannel;

import com.syveno.generic.library.api.LibraryApplicationContext;
import com.syveno.generic.library.api.LibraryDescriptor;
import com.syveno.generic.library.api.LibraryFactory;
import com.syveno.generic.library.api.LibraryProviderException;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

public class IPFBackChannelLibraryFactory extends
		LibraryFactory<IPFBackChannelLibraryProxy> {
	private static final String IPFBACKCHANNEL_PROPERTIES = "iPFBCLib.properties";

	@Override
	public IPFBackChannelLibraryProxy createLibraryInstance(
			final LibraryApplicationContext libraryApplicationContext)
			throws LibraryProviderException {
		final LibraryDescriptor<IPFBackChannelLibraryProxy> libDescr = getLibraryDescriptor(libraryApplicationContext);
		final String currentPath = libraryApplicationContext
				.getCurrentWorkingPath();
		// For example, on Windows a library path C:\libs and a tail ipf give C:\libs\ipf, which
		// becomes the proxy's native search directory.
		final String libraryPath = libraryApplicationContext.getLibraryPath()
				+ File.separator + libDescr.getLibraryTailPath();

		IPFBackChannelLibraryProxy ipfIosLib = null;

		// A load failure reported as IPFBackChannelException is only logged, so callers get null
		// instead of an exception.
		try {
			ipfIosLib = new IPFBackChannelLibraryProxy(currentPath, libraryPath);
		} catch (final IPFBackChannelException ile) {
			Logger.getAnonymousLogger().log(Level.SEVERE,
					"Could not create new instance of the iPF-IOS lib", ile);
		}

		return ipfIosLib;
	}

	public LibraryDescriptor<IPFBackChannelLibraryProxy> getLibraryDescriptor(
			final LibraryApplicationContext libraryApplicationContext) {
		return new LibraryDescriptor<IPFBackChannelLibraryProxy>(
				libraryApplicationContext, IPFBACKCHANNEL_PROPERTIES,
				IPFBackChannelLibraryProxy.class);

	}
}
