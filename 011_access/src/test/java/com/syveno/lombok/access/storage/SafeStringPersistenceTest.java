package com.syveno.lombok.access.storage;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SafeStringPersistenceTest {

	@TempDir
	File tmp;

	@Test
	void storedStringIsRestoredAndAnInterruptedStoreIsRecovered() throws Exception {
		SafeStringPersistence persistence = SafeStringPersistence.getInstance();
		File file = new File(tmp, "printer/Record.xml");

		persistence.store("<record>\u00e9</record>", file);
		persistence.store("<record>2</record>", file);
		assertEquals("<record>2</record>", persistence.restore(file));

		// a store stopped after its second step leaves the new content in the _tmp2 file
		Files.write(new File(tmp, "printer/Record_tmp2.xml").toPath(), "<record>3</record>".getBytes());
		assertEquals("<record>3</record>", persistence.restore(file));
	}
}
