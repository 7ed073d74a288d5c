/*
 * Wraps one InputOrientation. The public constructor keeps the passed object, while clone() goes
 * through a private copy constructor that clones it, so only a clone is independent of its source.
 */
package com.syveno.publisher.client.data.template;

import com.syveno.publisher.client.data.settings.InputOrientation;

public class InputOrientationProfile {

	private final InputOrientation inputOrientation;
	
	public InputOrientationProfile(InputOrientation inputOrientation) {
		this.inputOrientation = inputOrientation;
	}
	
	private InputOrientationProfile(InputOrientationProfile originalInputOrientationProfile) {
		inputOrientation = originalInputOrientationProfile.getInputOrientation().clone();
	}
	
	@Override
	public InputOrientationProfile clone() {
		return new InputOrientationProfile(this);
	}
	
	public InputOrientation getInputOrientation() { return inputOrientation; }
}
