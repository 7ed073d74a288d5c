package com.syveno.publisher.client.ui.application.printpreview;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;

/**
 * Manages the rulers in the print preview window. The ruler lines are computed along the top and the right side of
 * the grid area and added to the parent container; previously added lines are removed before each update.
 */
public class RulerManager {

	// Default line size according the zoom factor
	private static final double DEFAULT_SCALE_FACTOR = 1;

	/**
	 * Half the line size will be add in order to place correctly the pixel in the center of the grid pixel box ( in
	 * order to avoid the shimmer effect )
	 */
	private final double GRID_LINE_HALF_SIZE = 0.5;

	/**
	 * Size in pixels of the ruler on the grid end
	 */
	private final int GRID_RULER_SIZE = 4;
	/**
	 * Division per square. 5 -> "5 x 5" example chessboard.
	 */
	private final int GRID_SQUARE_DIVISION = 5;

	// Margin to add to the last horizontal line in order to not show the bottom
	private final int GRID_HORIZONTAL_LINE_OFFSET = 6;

	private List<RulerLine> verticalRulerLines   = new ArrayList<RulerLine>();

	private List<RulerLine> horizontalRulerLines = new ArrayList<RulerLine>();

	/**
	 * Holds every Line this manager added to rulerParent, so removeLines takes out only these and
	 * leaves the other children alone.
	 */
	private List<Line> rulerUILines           = new ArrayList<>();

	private final AnchorPane rulerParent;

	RulerManager(AnchorPane parent) {
		rulerParent = parent;
	}

	/**
	 * Add all the generated vertical ruler lines in data structure to the ruler container
	 */
	private void addVerticalRulerToContainer() {
		for (RulerLine rulerLine : verticalRulerLines) {
			addLine(rulerLine);
		}
		// Emptied after the transfer so that the next update cannot add the same ticks twice.
		verticalRulerLines.clear();
	}

	/**
	 * Add all the generated horizontal ruler lines in data structure to the ruler container
	 */
	private void addHorizontalRulerToContainer() {
		for (RulerLine rulerLine : horizontalRulerLines) {
			addLine(rulerLine);
		}
		horizontalRulerLines.clear();
	}

	/**
	 * Add a line to the ruler container and store the UI element in a back up structure for futur use.
	 * 
	 * @param rulerLine % the ruler line % to add with positions of start and end pixels and color
	 * @return the created ui element - a JavaFX line
	 */
	private Line addLine(RulerLine rulerLine) {
		Line gridLine = new Line();
		gridLine.setStartX(rulerLine.getStartX());
		gridLine.setStartY(rulerLine.getStartY());
		gridLine.setEndX(rulerLine.getEndX());
		gridLine.setEndY(rulerLine.getEndY());
		// Stroke width follows the zoom: a scaleFactor of 2 draws 2 px lines.
		gridLine.setStrokeWidth(DEFAULT_SCALE_FACTOR * rulerLine.getScaleFactor());
		// Color.web throws if the colour string is not a valid web colour.
		gridLine.setStroke(Color.web(rulerLine.getColor()));
		rulerParent.getChildren().add(gridLine);
		rulerUILines.add(gridLine);
		return gridLine;
	}

	/**
	 * Rebuilds both rulers: short ticks hanging down from the top edge at startY, and ticks
	 * reaching left from the right edge at endX. With squareSizeInPixels 10 and scaleFactor 1, the
	 * main square is 50 px, the intermediate square 10 px, and there is one tick every 2 px.
	 * squareSizeInPixels times scaleFactor must be positive, because at zero the outer loops never
	 * advance.
	 */
	void updateLines(double endX, double endY, double squareSizeInPixels, double leftMargin , double topMargin,
			String color, double scaleFactor) {
		// The grid origin coordinates are based on the coordinates relative to the page - but with the margins the origin
		// coordinates are changed.
		double startX = leftMargin;
		// Only the start is shifted by the margins; endX and endY are taken as absolute positions.
		double startY = topMargin;

		// precompute the main square size ( with the division factor applied)
		double mainSquareSizeInPixels     = squareSizeInPixels * GRID_SQUARE_DIVISION;
		// compute the ruler space in pixels
		double rulerSpaceInPixels = squareSizeInPixels/GRID_SQUARE_DIVISION;

		// Remove the lines before adding them again
		removeLines();

		// Create the grid in two steps - create the vertical part and then create the horizontal
		createVerticalLines(startX, startY, endX, endY, mainSquareSizeInPixels, squareSizeInPixels, rulerSpaceInPixels,
				color, scaleFactor);

		createHorizontalLines(startX, startY, endX, endY, mainSquareSizeInPixels, squareSizeInPixels,rulerSpaceInPixels, topMargin,
				color, scaleFactor);

		// Nodes are added only after both lists are complete, vertical ticks first, which fixes
		// their order among the children.
		addVerticalRulerToContainer();

		addHorizontalRulerToContainer();
	}

	/**
	 * create the horizontal lines of the grid. The logic is exactly as the <code>createVerticalLines</code> method but in an
	 * horizontal way. For a full description, go to the <code>createVerticalLines</code> method in the same class.
	 * 
	 * 
	 * @param startX
	 * % the start place in pixels from the beginning of the paper
	 * @param startY
	 * % the start place in pixels from the top of the paper
	 * @param endX
	 * % the end place in pixels on the horizontal axis, where the ruler is drawn
	 * @param endY
	 * % the end of the square where the ruler ends
	 * @param mainSquareSizeInPixels
	 * % size of the large square
	 * @param intermediateSquareSizeInPixels
	 * % size of the intermediate squares
	 * @param rulerSpaceInPixels
	 * % the divided space between the ruler lines
	 * @param topMargin 
	 * % the difference applied to compute the origin vertical line
	 * @param color
	 * % the hex color code for the ruler
	 * @param scaleFactor
	 * % the scale factor associated with the zoom (Used to compute the line size)
	 */
	private void createHorizontalLines(double startX, double startY, double endX, double endY,
			double mainSquareSizeInPixels, double intermediateSquareSizeInPixels,double rulerSpaceInPixels, double topMargin, String color, double scaleFactor) {

		horizontalRulerLines.clear();

		// Horizontal ticks are laid out from the vertical middle, first upward and then downward.
		// The cast applies to the sum before the integer division: startY 10 and endY 300.4 give
		// 311 / 2 = 155, then 155.5.
		double yPosRuler;
		//compute the position on the paper for the ruler origin line
		double middleOfTheArea  = (int) ( startY + endY + DEFAULT_SCALE_FACTOR)  / 2 + GRID_LINE_HALF_SIZE;

		// Add lines from the middle of the page to the top with a margin applied
		for (double mainSquareY = middleOfTheArea; mainSquareY > topMargin+GRID_HORIZONTAL_LINE_OFFSET; mainSquareY -= mainSquareSizeInPixels * scaleFactor) {
			// From top to bottom and not the opposite - since we loop on the big square
			for (double intermediateSquareY = mainSquareSizeInPixels * scaleFactor; intermediateSquareY > 0; intermediateSquareY -= intermediateSquareSizeInPixels * scaleFactor) {
				// Draw the ruler lines inside the intermediate square
				for (double rulerLineY = 0; rulerLineY < intermediateSquareSizeInPixels * scaleFactor; rulerLineY += rulerSpaceInPixels * scaleFactor) {

					// The half size is added to center the line on the pixel
					yPosRuler = Math.floor(mainSquareY - intermediateSquareY + rulerLineY) + GRID_LINE_HALF_SIZE;
					// The upward pass covers only the span above each main square start, so the
					// middle tick comes from the downward pass alone. Ticks within 4 px of startY
					// are dropped to keep clear of the top ruler.
					if (yPosRuler > startY + GRID_RULER_SIZE) {
						// Draw the ruler with a start and ending and a defined size
						horizontalRulerLines.add(new RulerLine(endX, endX - GRID_RULER_SIZE, yPosRuler, yPosRuler, color, scaleFactor));
					}
				}
			}
		}

		// Once the top part of the middle is completed, draw the bottom with the same rules as the top part
		for (double mainSquareY = middleOfTheArea; mainSquareY < endY-GRID_HORIZONTAL_LINE_OFFSET; mainSquareY += mainSquareSizeInPixels * scaleFactor) {

			// Starting at 0 makes the downward pass include the middle line itself.
			for (double intermediateSquareY = 0; intermediateSquareY < mainSquareSizeInPixels * scaleFactor; intermediateSquareY += intermediateSquareSizeInPixels * scaleFactor) {

				for (double rulerLineY = 0; rulerLineY < intermediateSquareSizeInPixels * scaleFactor; rulerLineY += rulerSpaceInPixels * scaleFactor) {
					// Flooring and then adding half a pixel puts a 1 px stroke on a pixel centre.
					yPosRuler = Math.floor(mainSquareY + intermediateSquareY + rulerLineY) + GRID_LINE_HALF_SIZE;
					// The ruler is not draw if the line is out of bound of the grid screen
					if (yPosRuler < endY){
						horizontalRulerLines.add(new RulerLine(endX, endX-GRID_RULER_SIZE , yPosRuler, yPosRuler, color, scaleFactor));
					}
				}
			}
		}
	}

	/**
	 * Create the vertical lines of the grid. Will loop self based on the size factors and add a line for each factor.
	 * 
	 * @param startX
	 * % the start place in pixels from the beginning of the paper
	 * @param startY
	 * % the start place in pixels from the top of the paper
	 * @param endX
	 * % the end place in pixels on the horizontal axis, where the ruler is drawn
	 * @param endY
	 * % the end of the square where the ruler ends
	 * @param mainSquareSizeInPixels
	 * % size of the large square
	 * @param intermediateSquareSizeInPixels
	 * % size of the intermediate squares
	 * @param rulerSpaceInPixels
	 * % the divided space between the ruler lines
	 * @param color
	 * % the hex color code for the ruler
	 * @param scaleFactor
	 * % the scale factor associated with the zoom (Used to compute the line size)
	 */
	private void createVerticalLines(double startX, double startY, double endX, double endY, double mainSquareSizeInPixels,
			double intermediateSquareSizeInPixels, double rulerSpaceInPixels, String color, double scaleFactor) {

		verticalRulerLines.clear();

		// Initalize the position of the ruler ui object
		double xPosRuler;

		//Compute the x position on the paper to draw the vertical line on the left (starting)
		for (double mainSquareX = startX; mainSquareX < endX ; mainSquareX += mainSquareSizeInPixels * scaleFactor) {

			// Loop on the intermediate squares inside the main square, starting at 0
			for (double intermediateSquareX = 0; intermediateSquareX < mainSquareSizeInPixels * scaleFactor; intermediateSquareX += intermediateSquareSizeInPixels * scaleFactor) {

				// Positions come from accumulated doubles, and the floor below snaps each one to a
				// whole pixel. For example, startX 20 gives ticks at 20.5, 22.5 and 24.5.
				for (double rulerLineX = 0; rulerLineX < intermediateSquareSizeInPixels * scaleFactor; rulerLineX += rulerSpaceInPixels * scaleFactor) {
					// position of the ruler on the horizontal x of the paper plus the offset to get the line position
					xPosRuler = Math.floor (mainSquareX + intermediateSquareX + rulerLineX ) + GRID_LINE_HALF_SIZE;
					// The ruler is not draw if is situated too close from the end of the column grid where the ruler object is
					// set
					if (xPosRuler < endX-GRID_RULER_SIZE) {
						// Ticks closer than 4 px to endX are skipped so that they do not run into
						// the right-edge ruler.
						verticalRulerLines.add(new RulerLine(xPosRuler, xPosRuler, startY, startY +GRID_RULER_SIZE, color, scaleFactor));
					}
				}
			}
		}
	}

	/**
	 * Remove the ruler lines from the container and clear the list of UI lines
	 */
	private void removeLines() {
		rulerParent.getChildren().removeAll(rulerUILines);
		rulerUILines.clear();
	}
}
