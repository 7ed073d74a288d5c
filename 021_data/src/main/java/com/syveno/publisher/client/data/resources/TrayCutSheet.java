/*
 * Cut sheet held in a printer tray. All state lives in and is built by the superclass; this class
 * adds only a type check in front of the inherited equality and a field-by-field toString. Because
 * the instanceof test runs first, super.equals is reached only when the other object is also a
 * TrayCutSheet, so a plain OrientedCutSheet with the same fields never matches from this side.
 * hashCode is inherited unchanged.
 */
package com.syveno.publisher.client.data.resources;

import com.syveno.lombok.business.resources.MediaAttributes;
import com.syveno.lombok.business.resources.OrientedCutSheet;
import com.syveno.lombok.business.resources.ResourceDescription;

/**
 * A cut sheet loaded in a tray of the printer. From its own side, it only compares equal to other
 * TrayCutSheet instances.
 */
public class TrayCutSheet extends OrientedCutSheet {

	/**
	 * Creates a tray cut sheet.
	 * 
	 * @param id
	 *            the identifier.
	 * @param description
	 *            the resource description.
	 * @param mediaAttributes
	 *            the media attributes.
	 * @param feedOrientation
	 *            the feed orientation.
	 * @param versionNumber
	 *            the version number.
	 */
	public TrayCutSheet(String id, ResourceDescription description,
			MediaAttributes mediaAttributes, int feedOrientation, long versionNumber) {
		// The feed orientation is an int, as the superclass takes it, for example
		// OrientedCutSheet.ORIENTATION_SHORT_EDGE_FIRST.
		super(id, description, mediaAttributes, feedOrientation, versionNumber);
	}

	@Override
	public boolean equals(Object obj) {
		return obj == this || (obj instanceof TrayCutSheet && super.equals(obj));
	}

	@Override
	public String toString() {
		// Built from the inherited getters, so it shows the same values that the superclass holds
		// and compares.
		return "TrayCutSheet(id: " + getUniqueId() + ", description: " + getDescription() + ", attributes: "
				+ getAttributes() + ", feedOrientation: " + getFeedOrientation() + ", versionNumber: "
				+ getVersionNumber() + ")";
	}
}
