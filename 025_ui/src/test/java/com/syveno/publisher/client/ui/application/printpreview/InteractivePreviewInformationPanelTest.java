package com.syveno.publisher.client.ui.application.printpreview;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * A second information panel leaves the model of the first one in place.
 */
class InteractivePreviewInformationPanelTest {

	@Test
	void aSecondPanelKeepsTheModelOfTheFirst() {
		InteractivePreviewModel model = new InteractivePreviewLogic().getModel();
		InteractivePreviewInformationPanel first = new InteractivePreviewInformationPanel();
		first.setModel(model);
		new InteractivePreviewInformationPanel();
		assertSame(model, first.getModel());
	}
}
