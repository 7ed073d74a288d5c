/*
 * Checks that shipped resources load: the catalogue gives the CAD color profile its display name,
 * and the print target table answers three rows for the model id IPF-MODEL with a null first
 * argument. Office documents are supported at draft quality, photos are not, and a custom target
 * is supported at HighPlus quality.
 */
package com.syveno.publisher.client.data.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;

import org.junit.jupiter.api.Test;

/**
 * The resources that the part loads: texts of its bundle and the print target table.
 */
class DataResourcesTest {

	@Test
	void profileNamesAndPrintTargetsComeFromTheShippedResources() {
		assertEquals("CAD colors", ColorProfileCatalogue.getInstance().lookupProfile(ColorProfileCatalogue.COLOR_PROFILE_ID_CAD).getName());

		assertTrue(RenderingPrintTarget.isSupported(null, RenderingPrintTarget.Value.OfficeDoc, Quality.Value.Draft, "IPF-MODEL"));
		assertFalse(RenderingPrintTarget.isSupported(null, RenderingPrintTarget.Value.Photo, Quality.Value.Draft, "IPF-MODEL"));
		assertTrue(RenderingPrintTarget.isSupported(null, RenderingPrintTarget.Value.Custom, Quality.Value.HighPlus, "IPF-MODEL"));
	}
}
