/*
 * Saves a printer's file filters and reads them back. One filter is written straight into the
 * printer's filter preferences node as a child holding a Name key and numbered extension keys. The
 * filters are loaded, a second one is added in code, all are saved, and then everything is loaded
 * again. Both filters must come back with their names and all of their extensions.
 */
package com.syveno.publisher.client.ui.application.preferences.settingscontent.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syveno.publisher.client.data.preferences.UserPrinterPreferences;
import com.syveno.publisher.client.ui.UiTestSupport;

import java.util.Arrays;
import java.util.prefs.Preferences;

import org.junit.jupiter.api.Test;

/**
 * The printer's file filters, as saved by the preferences window, load back with the same name and
 * extensions.
 */
class UserFileFiltersTest {

	static {
		UiTestSupport.useTemporaryPreferences();
	}

	@Test
	void savedFiltersLoadBackWithTheirExtensions() throws Exception {
		UserPrinterPreferences printer = new UserPrinterPreferences("filtersTestPrinter", "host");
		// The child node's name is used as it stands; inside it, Name holds the filter name and
		// the keys 0 and 1 hold the extensions in order.
		Preferences stored = printer.getFileFiltersPreferences().node("200");
		stored.put("Name", "Plans");
		stored.put("0", "*.pdf");
		stored.put("1", "*.tif");

		UserFileFilters filters = UserFileFilters.getFilters(printer);
		filters.addFilter("Maps", new String[] { "*.dwf", "*.hp", "*.hpg" });
		filters.saveFileFilters(printer);

		Filter[] loaded = UserFileFilters.getFilters(printer).getFilters();
		// The assertions must not depend on load order, so the filters are sorted by name first,
		// which puts Maps before Plans.
		Arrays.sort(loaded, (a, b) -> a.getName().compareTo(b.getName()));
		assertEquals(2, loaded.length);
		assertEquals("Maps", loaded[0].getName());
		assertArrayEquals(new String[] { "*.dwf", "*.hp", "*.hpg" }, sorted(loaded[0].getExtensions()));
		assertEquals("Plans", loaded[1].getName());
		assertArrayEquals(new String[] { "*.pdf", "*.tif" }, sorted(loaded[1].getExtensions()));
	}

	/**
	 * Sorts a copy, so the order the extensions come back from storage doesn't matter and the
	 * filter's own array is left unchanged.
	 */
	private static String[] sorted(String[] values) {
		String[] copy = values.clone();
		Arrays.sort(copy);
		return copy;
	}
}
