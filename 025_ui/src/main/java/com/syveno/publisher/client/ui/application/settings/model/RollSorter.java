/*
 * Orders rolls ascending by roll width alone, returning -1, 0 or 1, so rolls of equal width
 * compare as equal whatever their other attributes.
 */
package com.syveno.publisher.client.ui.application.settings.model;

import com.syveno.lombok.business.resources.Roll;

import java.util.Comparator;

public class RollSorter implements Comparator<Roll> {

	@Override
	public int compare(Roll o1, Roll o2) {

		// Compare the roll widths
		int result = 0;
		if (o1.getRollWidth() < o2.getRollWidth()) {
			result = -1;
		} else if (o1.getRollWidth() > o2.getRollWidth()) {
			result = 1;
		} else {
			result = 0;
		}

		return result;
	}

}
