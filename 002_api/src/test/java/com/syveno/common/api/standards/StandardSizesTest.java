/*
 * Checks that standard sheet and roll sizes are found by their exact id or by an exact roll width,
 * and that short descriptions fall back to the built-in text when a locale has no translation.
 */
package com.syveno.common.api.standards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class StandardSizesTest {

	@Test
	void sizesReportedByPrintersAreFoundByIdOrRollWidth() {
		assertEquals(CommonStandardSheetSize.IsoA4, CommonStandardSheetSize.lookupStandardSize("iso-a4"));
		// The id lookup is case sensitive, so the upper-case form finds nothing.
		assertNull(CommonStandardSheetSize.lookupStandardSize("ISO-A4"));
		assertEquals(CommonStandardRollSize.ArchE1, CommonStandardRollSize.lookupStandardSize("arch-e1"));
		assertNull(CommonStandardRollSize.lookupStandardSize("arch-e9"));
		// the iPF client turns a loaded roll's width into a standard roll
		assertEquals(CommonStandardRollSize.ArchE, CommonStandardRollSize.lookupStandardSizeByWidth(914400));
		// This width differs from ArchE's by 400 and gives null, so the width lookup needs an
		// exact match and does not pick the nearest roll.
		assertNull(CommonStandardRollSize.lookupStandardSizeByWidth(914000));
	}

	@Test
	void withoutATranslationTheBuiltInDescriptionIsShown() {
		// Japanese is tried along with the default locale, and both must give the same built-in
		// text.
		for (Locale locale : new Locale[] { Locale.getDefault(), Locale.JAPANESE }) {
			assertEquals("Iso A0 (841 x 1189 mm)", CommonStandardSheetSize.IsoA0.getShortDescription(locale));
			assertEquals("Arch E (36 inch)", CommonStandardRollSize.ArchE.getShortDescription(locale));
		}
	}
}
