/*
 * Checks CommonSizeSetting's conversion between micrometres and thousandths of an inch, using a
 * minimal Width subclass.
 */
package com.syveno.common.api.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CommonSizeSettingTest {

	/**
	 * Width gives a name and builds a new Width for a given size value, so conversion results can
	 * be Width objects.
	 */
	private static final class Width extends CommonSizeSetting<Width> {
		Width(int sizeValue) {
			super(sizeValue);
		}

		@Override
		public String getName() {
			return "Width";
		}

		@Override
		protected Width getSettingForSizeValue(int sizeValue) {
			return new Width(sizeValue);
		}
	}

	@Test
	void micrometresConvertToThousandthsOfAnInchAndBack() {
		// 25400 µm is one inch, 1000 thousandths of an inch
		assertEquals(1000, new Width(25400).convertSiToUs().getValue());
		// 1000 thousandths of an inch times 25.4 gives 25400 micrometres.
		assertEquals(25400, new Width(1000).convertUsToSi().getValue());
	}
}
