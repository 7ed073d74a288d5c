/*
 * Feeds the accounting reader a minimal ticket from a temporary file named by a system property,
 * and checks it reads as an enabled configuration with no attribute ids.
 */
package com.syveno.publisher.client.backend.common.accounting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.syveno.publisher.client.data.accounting.AccountingConfiguration;

class RemoteAccountingReaderTest {

	@TempDir
	Path dir;

	@Test
	void aTicketWithoutFieldsIsReadAsAnEnabledConfigurationWithoutAttributes() throws Exception {
		Path xml = Files.writeString(dir.resolve("accounting.xml"), "<accountlogic><ticket><ojt/><submission>"
				+ "<inseparatefile supported=\"true\" accountprefix=\"#\"/></submission></ticket></accountlogic>");
		String property = "com.syveno.publisher.client.backend.common.accounting.test_filename";
		// The reader loads this file through the property; the finally block clears it so later
		// tests in the same JVM are not pointed at it.
		System.setProperty(property, xml.toString());
		try {
			AccountingConfiguration configuration = new RemoteAccountingReader(null).readAccountingConfiguration();
			assertTrue(configuration.isEnabled());
			assertEquals(0, configuration.getAttributesIds().length);
		} finally {
			System.clearProperty(property);
		}
	}
}
