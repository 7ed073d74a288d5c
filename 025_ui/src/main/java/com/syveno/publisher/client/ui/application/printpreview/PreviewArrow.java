/*
 * Holds the origin and end points of an arrow in the print preview; both are set only in the
 * constructor.
 */
package com.syveno.publisher.client.ui.application.printpreview;

import java.awt.Point;

public class PreviewArrow {
	
	private Point arrowOrigin;
	private Point arrowEnd;
	
	public PreviewArrow(Point arrowOrigin, Point arrowEnd){
		this.arrowOrigin = arrowOrigin;
		this.arrowEnd = arrowEnd;
	}
	
	public Point getArrowOrigin() {
		return arrowOrigin;
	}
	
	public Point getArrowEnd() {
		return arrowEnd;
	}

}
