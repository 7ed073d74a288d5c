package com.syveno.lombok.business.resources;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class MediaModelTest {

	private static final MediaType PAPER = new MediaType("plain", new ResourceDescription("Plain paper"),
			new MediaTypeAttributes("paper", "plain", 75, 0, "white"), 1L);

	@Test
	void cutSheetSizesIgnoreOrientationAndRefuseEmptyEdges() {
		assertEquals(new CutSheetSizeAttributes(210, 297), new CutSheetSizeAttributes(297, 210));
		assertThrows(IllegalArgumentException.class, () -> new CutSheetSizeAttributes(0, 297));
	}

	@Test
	void feedOrientationDecidesFeedWidthAndIdentity() {
		CutSheetSize a3 = new CutSheetSize("A3", new ResourceDescription("A3"), new CutSheetSizeAttributes(420, 297), 1L);
		RollSize rollSize = new RollSize("R914", new ResourceDescription("914 mm"), new RollSizeAttributes(914), 1L);
		Roll roll = new Roll("roll1", new ResourceDescription("Roll 1"), new MediaAttributes(PAPER, rollSize), 1L);

		RollCutSheet portrait = RollCutSheet.createPortraitCutSheet(roll, a3);
		RollCutSheet landscape = RollCutSheet.createLandscapeCutSheet(roll, a3);
		assertEquals(297, portrait.getFeedWidth());
		assertEquals(420, portrait.getSideLength());
		assertEquals(420, landscape.getFeedWidth());
		assertTrue(landscape.isLongEdgeFirst());
		assertEquals("A3/roll1", portrait.getUniqueId());
		assertNotEquals(portrait, landscape);
		assertEquals(914, portrait.getRollSize().getRollWidth());
	}
}
