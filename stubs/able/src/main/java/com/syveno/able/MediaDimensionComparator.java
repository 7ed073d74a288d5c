/*
 * Stand-in for the auto-behaviour layout engine API (ABLE), which is outside code that no registry
 * serves: written from its callers in 021, 022 and 025 (see README).
 */
package com.syveno.able;

import java.awt.Dimension;
import java.util.Comparator;

/**
 * Compares media sizes whatever their orientation: short edges first, then long edges.
 */
public class MediaDimensionComparator implements Comparator<Dimension> {

	@Override
	public int compare(Dimension a, Dimension b) {
		int shortEdges = Integer.compare(Math.min(a.width, a.height), Math.min(b.width, b.height));
		return shortEdges != 0 ? shortEdges : Integer.compare(Math.max(a.width, a.height), Math.max(b.width, b.height));
	}
}
