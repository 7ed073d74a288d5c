/*
 * Rendering setting that chooses the source of the pen set from three options; each constant is
 * its own value and converts to and from its constant name.
 */
package com.syveno.common.settings.rendering;

import com.syveno.common.api.settings.CommonConstantSetting;

public enum CommonRenderingPenSetSelection implements CommonConstantSetting<CommonRenderingPenSetSelection> {

	/**
	 * Represents a device default pen set.
	 */
	DeviceDefaultPenSet,

	/**
	 * Represents a predefined pen set.
	 */
	PredefinedPenSet,

	/**
	 * Represents a document pen set.
	 */
	DocumentPenSet;

	public static final String NAME = "RenderingPenSetSelection";

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public CommonRenderingPenSetSelection getValue() {
		return this;
	}

	@Override
	public String getValueAsString() {
		return toString();
	}

	@Override
	public CommonRenderingPenSetSelection getSetting(CommonRenderingPenSetSelection newValue) throws IllegalArgumentException {
		// Returns the given constant unchanged whatever the receiver is, so
		// DeviceDefaultPenSet.getSetting(DocumentPenSet) yields DocumentPenSet.
		return newValue;
	}

	@Override
	public CommonRenderingPenSetSelection getSetting(final String newValueAsString) throws IllegalArgumentException {
		return valueOf(newValueAsString);
	}

	/**
	 * Static form of getSetting(String) that can be used before any constant is in hand, with the
	 * same exact-name rule and exceptions.
	 */
	public static final CommonRenderingPenSetSelection parseValueAsString(final String valueAsString) {
		return valueOf(valueAsString);
	}
}
