package com.syveno.publisher.client.ui.application.printpreview;

/**
 * One ruler tick: its start and end positions in pixels, its web colour and the scale factor its
 * stroke width follows.
 */
class RulerLine {

	private final double startX;
	private final double endX;
	private final double startY;
	private final double endY;
	private final String color;
	private final double scaleFactor;

	RulerLine(double startX, double endX, double startY, double endY, String color, double scaleFactor) {
		this.startX = startX;
		this.endX = endX;
		this.startY = startY;
		this.endY = endY;
		this.color = color;
		this.scaleFactor = scaleFactor;
	}

	double getStartX() {
		return startX;
	}

	double getEndX() {
		return endX;
	}

	double getStartY() {
		return startY;
	}

	double getEndY() {
		return endY;
	}

	String getColor() {
		return color;
	}

	double getScaleFactor() {
		return scaleFactor;
	}
}
