/*
 * On a platform other than Windows, checks that the driver bridge library is described under the
 * name iPFDrvBridge and that enumerating driver instances fails with an IllegalStateException
 * caused by a LibraryProviderException.
 */
package com.syveno.ipf.printerdriver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import org.junit.jupiter.api.Test;

import com.sun.jna.Platform;
import com.syveno.generic.library.api.LibraryProvider;
import com.syveno.generic.library.api.LibraryProviderException;

/**
 * The driver bridge exists on Windows only: elsewhere its factory, found through
 * iPFDrvBridge.properties, gives no library and the provider refuses the request.
 */
public class IPFDriverInstanceTest {

	@Test
	public void driverEnumerationFailsWithoutDriverBridge() {
		// Skipped rather than failed on Windows, where the bridge library may be present.
		assumeFalse(Platform.isWindows());
		assertEquals("iPFDrvBridge", LibraryProvider.getProvider().getLibraryDescriptor(IPFDriverBridgeLibraryProxy.class).getLibraryName());
		final IllegalStateException e = assertThrows(IllegalStateException.class, IPFDriverInstance::enumerateIPFDriverInstance);
		assertInstanceOf(LibraryProviderException.class, e.getCause());
	}
}
