package com.syveno.publisher.client.data.template;

import static org.junit.jupiter.api.Assertions.assertSame;

import com.syveno.publisher.client.data.layout.CustomWidthScaleResult;

import org.junit.jupiter.api.Test;

class LayoutProfileTest {

	@Test
	void aCloneKeepsTheCustomWidthScaleResult() {
		// a document's print profile is copied with the scale computed for its custom width
		LayoutProfile layoutProfile = new LayoutProfile(null);
		CustomWidthScaleResult result = new CustomWidthScaleResult();
		result.setScale(250);
		result.markAsBiggerThanMax();
		layoutProfile.getScaleProfile().setCustomWidthScaleResult(result);

		assertSame(result, layoutProfile.clone().getScaleProfile().getCustomWidthScaleResult());
	}
}
