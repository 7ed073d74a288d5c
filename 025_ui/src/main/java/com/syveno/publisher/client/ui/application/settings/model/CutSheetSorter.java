/*
 * Orders cut sheets ascending by short edge width and, only when those widths are equal, by long
 * edge length, so a sorted list runs from the narrowest sheet upward. compare calls the two
 * private helpers in that order, and each returns -1, 0 or 1 from a plain less-than or
 * greater-than test.
 */
package com.syveno.publisher.client.ui.application.settings.model;

import com.syveno.lombok.business.resources.CutSheet;

import java.util.Comparator;

public class CutSheetSorter implements Comparator<CutSheet> {

	@Override
	public int compare(CutSheet o1, CutSheet o2) {

		int result = compareShortEdge(o1, o2);

		// The long edge only breaks ties: widths 210 and 210 with lengths 297 and 420 give -1.
		if (result == 0) {
			// Compare the long edges
			result = compareLongEdge(o1, o2);
		}

		return result;
	}

	private int compareShortEdge(CutSheet o1, CutSheet o2) {
		// Compare the short edges
		int result = 0;
		if (o1.getShortEdgeWidth() < o2.getShortEdgeWidth()) {
			result = -1;
		} else if (o1.getShortEdgeWidth() > o2.getShortEdgeWidth()) {
			result = 1;
		} else {
			result = 0;
		}

		return result;
	}

	private int compareLongEdge(CutSheet o1, CutSheet o2) {
		int result = 0;

		if (o1.getLongEdgeLength() < o2.getLongEdgeLength()) {
			result = -1;
		} else if (o1.getLongEdgeLength() > o2.getLongEdgeLength()) {
			result = 1;
		} else {
			result = 0;
		}

		return result;
	}

}
