/*
 * Marks a cut sheet as manual. It adds no state of its own and passes every constructor argument
 * straight to OrientedCutSheet. Its equals method only accepts another ManualCutSheet and then
 * defers to the parent comparison. So a plain OrientedCutSheet with the same id and attributes is
 * never equal to one. Its toString lists the inherited fields for logging.
 */
package com.syveno.publisher.client.data.resources;

import com.syveno.lombok.business.resources.MediaAttributes;
import com.syveno.lombok.business.resources.OrientedCutSheet;
import com.syveno.lombok.business.resources.ResourceDescription;

public class ManualCutSheet extends OrientedCutSheet {

	// ===========================================
	// Constructors
	// ===========================================

	/**
	 * Creates a manual cut sheet.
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
	public ManualCutSheet(String id, ResourceDescription description,
			MediaAttributes mediaAttributes, int feedOrientation, long versionNumber) {
		super(id, description, mediaAttributes, feedOrientation, versionNumber);
	}

	// ===========================================
	// Public Methods
	// ===========================================

	@Override
	public boolean equals(Object obj) {
		boolean equals;
		if (obj == this) {
			equals = true;
		} else if (obj instanceof ManualCutSheet) {
			ManualCutSheet sheet = (ManualCutSheet) obj;
			// The parent comparison only runs after instanceof has excluded null and every object
			// that is not a ManualCutSheet.
			equals = super.equals(sheet);
		} else {
			equals = false;
		}
		return equals;
	}
	
	/**
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder();

		buffer.append("ManualCutSheet(");
		buffer.append("id: ");
		buffer.append(getUniqueId());
		buffer.append(", description: ");
		buffer.append(getDescription());
		buffer.append(", attributes: ");
		buffer.append(getAttributes());
		// No separator follows this label, so an orientation of 2 is printed as ",
		// feedOrientation2".
		buffer.append(", feedOrientation");
		buffer.append(getFeedOrientation());
		buffer.append(", versionNumber: ");
		buffer.append(getVersionNumber());
		buffer.append(")");

		return buffer.toString();
	}
}
