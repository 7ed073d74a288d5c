package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.publisher.client.data.setting.definition.ImageOrientation;
import com.syveno.publisher.client.data.setting.traits.ImageOrientationTraits;

/**
 * Derived factory class of {@link GenericSettingTraitsFactory} to create a {@link ImageOrientationTraits}
 */
public class ImageOrientationTraitsFactory extends GenericSettingTraitsFactory<ImageOrientation.Value, ImageOrientationTraits, ImageOrientation> {

	/**
	 * Creates a ImageOrientationTraitsFactory
	 */
	public ImageOrientationTraitsFactory() {
		// Every enum constant is a choice, and the first declared one is the default, so
		// reordering the enum changes the default.
		super(ImageOrientation.Value.values(), ImageOrientation.class, ImageOrientationTraits.class);
	}

}
