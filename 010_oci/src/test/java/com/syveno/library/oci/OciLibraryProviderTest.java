/*
 * Checks how the library provider handles OciLibrary: the descriptor it finds, the instance it
 * creates or the link error it passes on, and the failure for a class with no factory. The first
 * test accepts both outcomes, depending on whether a native oci library is present on the machine.
 * When it does get an instance, it disposes of it at the end.
 */
package com.syveno.library.oci;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

import com.syveno.generic.library.api.LibraryDescriptor;
import com.syveno.generic.library.api.LibraryProvider;
import com.syveno.generic.library.api.LibraryProviderException;

/**
 * The OCI library is reached the way the OCI client reaches it: through the library provider,
 * which finds OciLibraryFactory and its descriptor Oci.properties.
 */
public class OciLibraryProviderTest {

	@Test
	public void ociLibraryIsFoundThroughItsDescriptor() throws Exception {
		// The descriptor comes from the Oci.properties file found next to OciLibraryFactory.
		final LibraryDescriptor<?> descriptor = LibraryProvider.getProvider().getLibraryDescriptor(OciLibrary.class);
		assertEquals("oci", descriptor.getLibraryName());
		assertEquals("1.0", descriptor.getLibraryVersion());
		// The tail path joins name and version with the platform separator, for example oci/1.0 on
		// Unix-like systems.
		assertEquals("oci" + File.separator + "1.0", descriptor.getLibraryTailPath());

		final OciLibrary library;
		try {
			// Creating the instance loads the native library, which can fail with an Error rather
			// than a LibraryProviderException.
			library = LibraryProvider.getProvider().getLibraryInstance(OciLibrary.class);
		} catch (UnsatisfiedLinkError e) {
			// No native oci library on this machine: the factory ran and the link error reaches
			// the caller unwrapped; a failed creation is not kept, so the next request tries again.
			assertTrue(e.getMessage().contains("oci"), e.getMessage());
			assertThrows(UnsatisfiedLinkError.class, () -> LibraryProvider.getProvider().getLibraryInstance(OciLibrary.class));
			return;
		}
		// With a native oci library, every caller shares one instance until it is disposed.
		assertSame(library, LibraryProvider.getProvider().getLibraryInstance(OciLibrary.class));
		// Disposes of the one shared instance checked just above.
		library.dispose();
	}

	@Test
	public void libraryWithoutFactoryRaisesProviderException() {
		// Oci has no factory, so getLibraryDescriptor answers null, while getLibraryInstance
		// throws LibraryProviderException rather than returning null.
		assertNull(LibraryProvider.getProvider().getLibraryDescriptor(Oci.class));
		assertThrows(LibraryProviderException.class, () -> LibraryProvider.getProvider().getLibraryInstance(Oci.class));
	}
}
