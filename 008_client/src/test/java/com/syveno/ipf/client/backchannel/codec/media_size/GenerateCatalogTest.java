/*
 * Runs the GenerateCatalog command-line entry point to write a catalog into a JUnit temporary
 * directory, then reads it back through IPFConfiguration.loadMediaSizeCatalog. Checks follow the
 * catalog's three lists: the first roll size with its series and sheet ids, the first roll sheet's
 * edges, and the share of landscape tray sheets.
 */
package com.syveno.ipf.client.backchannel.codec.media_size;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syveno.common.api.standards.CommonStandardSheetSize;
import com.syveno.ipf.client.backchannel.IPFConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GenerateCatalogTest {

	@Test
	void writesTheRollSheetAndTraySizes(@TempDir Path dir) throws Exception {
		File output = dir.resolve("catalog.xml").toFile();

		// The only argument is the output path of the catalog.
		GenerateCatalog.main(new String[] { output.getPath() });

		MediaSizeCatalog catalog = IPFConfiguration.loadMediaSizeCatalog(new FileInputStream(output));
		RollSizeItem isoA0 = catalog.getRollSizeList().getRollSizeItem().get(0);
		assertEquals("iso-a0", isoA0.getId());
		assertEquals(MediaSerieType.ISO_A, isoA0.getMediaSerie());
		// An A0 roll lists A0 as its portrait sheet and A1 as its landscape sheet, since A1 turned
		// sideways spans the 841 mm A0 width.
		assertEquals("iso-a0", isoA0.getPortraitSheetId().get(0));
		assertEquals("iso-a1", isoA0.getLandscapeSheetId().get(0));

		RollSheetSizeItem sheet = catalog.getRollSheetSizeList().getRollSheetSizeItem().get(0);
		// Edges are compared with the standard size's own values, so the catalog must copy them
		// without rounding.
		assertEquals(CommonStandardSheetSize.IsoA0.getShortEdgeWidth(), sheet.getShortEdge());
		assertEquals(CommonStandardSheetSize.IsoA0.getLongEdgeLength(), sheet.getLongEdge());

		long landscapes = catalog.getTraySheetSizeList().getTraySheetSizeItem().stream()
				.filter(item -> item.getOrientation() == MediaOrientation.LANDSCAPE).count();
		// Exactly half of the tray items must be landscape, as expected when each tray size
		// appears once per orientation.
		assertEquals(catalog.getTraySheetSizeList().getTraySheetSizeItem().size() / 2, landscapes);
	}
}
