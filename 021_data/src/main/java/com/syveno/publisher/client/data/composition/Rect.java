/*
 * Immutable value stored as given: no check keeps the lower left corner below the upper right, and
 * without equals two boxes compare only by identity.
 */
package com.syveno.publisher.client.data.composition;

/**
 * A PDF box given by its lower left and upper right corners, in PDF points.
 */
public class Rect {

	private final double llx;
	private final double lly;
	private final double urx;
	private final double ury;

	public Rect(double llx, double lly, double urx, double ury) {
		this.llx = llx;
		this.lly = lly;
		this.urx = urx;
		this.ury = ury;
	}

	public double getLLx() {
		return llx;
	}

	public double getLLy() {
		return lly;
	}

	public double getURx() {
		return urx;
	}

	public double getURy() {
		return ury;
	}
}
