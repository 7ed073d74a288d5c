package com.syveno.publisher.client.ui.application.printpreview;

/**
 * The edges of a rectangle, in pixels.
 */
class RectangleCoordinates {

	private final double left;
	private final double right;
	private final double top;
	private final double bottom;

	RectangleCoordinates(double left, double right, double top, double bottom) {
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
	}

	double getLeft() {
		return left;
	}

	double getRight() {
		return right;
	}

	double getTop() {
		return top;
	}

	double getBottom() {
		return bottom;
	}
}
