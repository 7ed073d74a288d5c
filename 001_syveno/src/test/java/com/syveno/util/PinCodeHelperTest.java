/*
 * Checks that PinCodeHelper's hash of a PIN matches only that PIN and only in the encoding it was
 * made with. The fixed hex string matches "123" as ISO-8859-1 but not as UTF-16.
 */
package com.syveno.util;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PinCodeHelperTest {

	@Test
	void pinMatchesItsHashInTheGivenEncodingOnly() {
		PinCodeHelper helper = PinCodeHelper.getInstance();
		String utf16 = helper.getHashCode("1234", "utf-16");
		assertTrue(helper.checkHashCode("1234", "utf-16", utf16));
		assertFalse(helper.checkHashCode("1235", "utf-16", utf16));
		assertTrue(helper.checkHashCode("123", "iso-8859-1", "202cb962ac59075b964b07152d234b70"));
		assertFalse(helper.checkHashCode("123", "utf-16", "202cb962ac59075b964b07152d234b70"));
	}

	@Test
	void mainHashesMorePinsThanItHasTestVectorsFor() {
		// Only the absence of an exception is checked; what main prints is not.
		assertDoesNotThrow(() -> PinCodeHelper.main(new String[] { "1111", "2222", "3333", "4444" }));
	}
}
