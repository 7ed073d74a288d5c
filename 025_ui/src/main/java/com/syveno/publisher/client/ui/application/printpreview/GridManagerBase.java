/*
 * Draws a measurement grid as JavaFX Line nodes inside an AnchorPane: coarse main lines every five
 * squares, finer intermediate lines between them, and a ruler drawn through rulerManager. The
 * square size in pixels is read from the print preview controller on each draw, and a size of 0
 * skips drawing entirely. manageMediaGrid adds size listeners so that each width or height change
 * clears the pane and redraws it. rulerManager starts as null and must be assigned before any
 * draw; the subclass also supplies, through getRulerEndX, where the ruler ends.
 */
package com.syveno.publisher.client.ui.application.printpreview;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;

public abstract class GridManagerBase {
    
    private static final double DEFAULT_SCALE_FACTOR = 1.0;

    /**
     * Positions are floored and offset by this half pixel, so each 1-pixel line sits on a pixel
     * centre instead of straddling two pixels.
     */
    protected static final double GRID_LINE_HALF_SIZE = 0.5;
    
    /**
     * Margins in pixels around the drawn area; the left one is fractional, so vertical lines begin
     * at floor(35.5) + 0.5 = 35.5.
     */
    protected final double GRID_LEFT_MARGIN = 35.5;
    protected final int GRID_RIGHT_MARGIN = 10;
    protected final int GRID_TOP_MARGIN = 12;
    protected final int GRID_BOTTOM_MARGIN = 12;
    /**
     * Horizontal lines stop this many pixels inside the top and bottom margins.
     */
    protected final int GRID_HORIZONTAL_LINE_OFFSET = 6;
    /**
     * Number of intermediate squares in one main square.
     */
    protected final int GRID_SQUARE_DIVISION = 5;
    protected final int GRID_RULER_SIZE = 4;
    /**
     * Hex colour strings, parsed by Color.web.
     */
    protected final String GRID_INTERMEDIATE_LINE_COLOR = "9EA6A7";
    protected final String GRID_MAIN_LINE_COLOR = "E3E7E8";

    
    /**
     * Height recorded by the last reset or redraw; updateGrid relies on it because it receives no
     * height of its own.
     */
    protected double currentGridHeight;
    protected AnchorPane mediaGrid = null;
    protected RulerManager rulerManager = null;
    protected final PrintPreviewBaseController printPreviewController;
    
    GridManagerBase(AnchorPane mediaGrid, final PrintPreviewBaseController printPreviewController) {
        
        this.mediaGrid = mediaGrid;
        this.printPreviewController = printPreviewController;
    }
    
    /**
     * Each call adds another pair of listeners. Each listener redraws using the new value for the
     * dimension that changed and the pane's current value for the other.
     */
    void manageMediaGrid() {
        mediaGrid.heightProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                resetLinesInMediaGrid(mediaGrid.getWidth(), newValue.doubleValue());
            }
        });
        mediaGrid.widthProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                resetLinesInMediaGrid(newValue.doubleValue(), mediaGrid.getHeight());
            }
        });
    }
    
    /**
     * Redraws at scale 1 and then redraws the ruler up to getRulerEndX, which dereferences
     * rulerManager. Nothing is drawn or cleared when the controller reports a square size of 0.
     */
    void resetLinesInMediaGrid(double width, double height) {
        currentGridHeight = height;
        double endY = height - GRID_BOTTOM_MARGIN;

        double squareSizeInPixels = printPreviewController.getGridSquareSizeInPixels();

        if (0.0 != squareSizeInPixels) {
            updateLines(width, height, DEFAULT_SCALE_FACTOR);
            rulerManager.updateLines(getRulerEndX(), endY, squareSizeInPixels, GRID_LEFT_MARGIN, GRID_TOP_MARGIN, GRID_INTERMEDIATE_LINE_COLOR, DEFAULT_SCALE_FACTOR);
        }
    }
    
    protected abstract double getRulerEndX();
    
    void updateLines(double width, double height, double scaleFactor) {
        
        currentGridHeight = height;
        double startX = GRID_LEFT_MARGIN;
        double startY = GRID_TOP_MARGIN;
        // Reserves the right margin plus the ruler width: a width of 500 gives endX 486.
        double endX = width - GRID_RIGHT_MARGIN - GRID_RULER_SIZE;
        double endY = height - GRID_BOTTOM_MARGIN;

        double squareSizeInPixels = printPreviewController.getGridSquareSizeInPixels();

        if (0.0 != squareSizeInPixels) {
            // Clears every child of the pane, not only grid lines, before redrawing.
            mediaGrid.getChildren().clear();

            // With an 8-pixel square, main lines are 40 px apart.
            double mainSquareSizeInPixels = squareSizeInPixels * GRID_SQUARE_DIVISION;
            double rulerSpaceInPixels = squareSizeInPixels / GRID_SQUARE_DIVISION;

            displayVerticalGridLines(startX, startY, endX, endY, mainSquareSizeInPixels, squareSizeInPixels, rulerSpaceInPixels, scaleFactor);
            displayHorizontalGridLines(startX, startY, endX, endY, mainSquareSizeInPixels, squareSizeInPixels, rulerSpaceInPixels, true, scaleFactor);
        }
    }
    
    private void displayVerticalGridLines(double startX, double startY, double endX, double endY, double mainSquareSizeInPixels, double intermediateSquareSizeInPixels, double rulerSpaceInPixels, double scaleFactor) {
        // Walks main positions from startX in main-square steps, and within each one, intermediate
        // positions in intermediate steps. Offset 0 coincides with the main line, which is added
        // afterwards and so drawn on top. Lines stay clear of the last GRID_RULER_SIZE pixels
        // before endX. Example with square 8: intermediates at 35.5, 43.5, 51.5, 59.5, 67.5 and a
        // main line at 35.5.
        for (double mainSquareX = startX; mainSquareX < endX; mainSquareX += mainSquareSizeInPixels * scaleFactor) {
            
            // intermediate lines
            for (double intermediateSquareX = 0; intermediateSquareX < mainSquareSizeInPixels * scaleFactor; intermediateSquareX += intermediateSquareSizeInPixels * scaleFactor) {
                double xPosIntermediate = Math.floor(mainSquareX + intermediateSquareX) + GRID_LINE_HALF_SIZE;
                if (xPosIntermediate < endX - GRID_RULER_SIZE) {
                    addLineInMediaGrid(xPosIntermediate, xPosIntermediate, startY, endY, GRID_INTERMEDIATE_LINE_COLOR, scaleFactor);
                }
            }
            // main lines
            double xPosMain = Math.floor(mainSquareX) + GRID_LINE_HALF_SIZE;
            if (xPosMain < endX - GRID_RULER_SIZE) {
                addLineInMediaGrid(xPosMain, xPosMain, startY, endY, GRID_MAIN_LINE_COLOR, scaleFactor);
            }
        }
    }
    
    private void displayHorizontalGridLines(double startX, double startY, double endX, double endY, double mainSquareSizeInPixels, double intermediateSquareSizeInPixels, double rulerSpaceInPixels, boolean hasRuler, double scaleFactor) {
        // compute start y position
        double middleOfTheArea = (int) (startY + endY + 1) / 2 + GRID_LINE_HALF_SIZE;
        
        // Upward pass: main lines at the middle, then the middle minus one main square, and so on
        // while above top margin plus offset, each with intermediate lines in the square above it.
        for (double mainSquareY = middleOfTheArea; mainSquareY > GRID_TOP_MARGIN + GRID_HORIZONTAL_LINE_OFFSET; mainSquareY -= mainSquareSizeInPixels * scaleFactor) {
            // intermediate lines
            for (double intermediateSquareY = mainSquareSizeInPixels * scaleFactor; intermediateSquareY > 0; intermediateSquareY -= intermediateSquareSizeInPixels * scaleFactor) {
                double yPosIntermediate = Math.floor(mainSquareY - intermediateSquareY) + GRID_LINE_HALF_SIZE;
                if (yPosIntermediate > GRID_TOP_MARGIN + GRID_HORIZONTAL_LINE_OFFSET) {
                    addLineInMediaGrid(startX, endX, yPosIntermediate, yPosIntermediate, GRID_INTERMEDIATE_LINE_COLOR, scaleFactor);
                }
            }

            // main lines
            double yPosMain = Math.floor(mainSquareY) + GRID_LINE_HALF_SIZE;
            addLineInMediaGrid(startX, endX, yPosMain, yPosMain, GRID_MAIN_LINE_COLOR, scaleFactor);
        }
        
        // Downward pass mirroring the upward one, so the middle main line is added by both passes.
        for (double mainSquareY = middleOfTheArea; mainSquareY < endY - GRID_HORIZONTAL_LINE_OFFSET; mainSquareY += mainSquareSizeInPixels * scaleFactor) {
            // intermediate lines
            for (double intermediateSquareY = 0; intermediateSquareY < mainSquareSizeInPixels * scaleFactor; intermediateSquareY += intermediateSquareSizeInPixels * scaleFactor) {
                double yPosIntermediate = Math.floor(mainSquareY + intermediateSquareY) + GRID_LINE_HALF_SIZE;
                if (yPosIntermediate < endY - GRID_HORIZONTAL_LINE_OFFSET) {
                    addLineInMediaGrid(startX, endX, yPosIntermediate, yPosIntermediate, GRID_INTERMEDIATE_LINE_COLOR, scaleFactor);
                }
            }

            // main lines
            double yPosMain = Math.floor(mainSquareY) + GRID_LINE_HALF_SIZE;
            addLineInMediaGrid(startX, endX, yPosMain, yPosMain, GRID_MAIN_LINE_COLOR, scaleFactor);
        }
    }
    
    private void addLineInMediaGrid(double startX, double endX, double startY, double endY, String color, double scaleFactor) {
        addLine(mediaGrid, startX, endX, startY, endY, color, scaleFactor);
    }
    
    /**
     * Stroke width scales with scaleFactor; the target pane is a parameter rather than always
     * mediaGrid.
     */
    protected void addLine(AnchorPane container, double startX, double endX, double startY, double endY, String color, double scaleFactor) {
        Line gridLine;
        gridLine = new Line();
        gridLine.setStartX(startX);
        gridLine.setStartY(startY);
        gridLine.setEndX(endX);
        gridLine.setEndY(endY);
        gridLine.setStrokeWidth(1.0 * scaleFactor);
        gridLine.setStroke(Color.web(color));
        container.getChildren().add(gridLine);
    }

    double getTopMargin() {
        return GRID_TOP_MARGIN;
    }
    
    /**
     * Draws the ruler and grid for a given horizontal range, using the height from the last draw.
     * Unlike updateLines it does not clear the pane first, so its lines are added to the existing
     * children.
     */
    void updateGrid(double startX, double endX, boolean hasRuler) {
        double startY = GRID_TOP_MARGIN;
        double endY = currentGridHeight - GRID_BOTTOM_MARGIN;
        
        double squareSizeInPixels = printPreviewController.getGridSquareSizeInPixels();
        
        if (0.0 != squareSizeInPixels) {
            double mainSquareSizeInPixels = squareSizeInPixels * GRID_SQUARE_DIVISION;
            double rulerSpaceInPixels = squareSizeInPixels / GRID_SQUARE_DIVISION;

            rulerManager.updateLines(endX, endY, squareSizeInPixels, GRID_LEFT_MARGIN, GRID_TOP_MARGIN, GRID_INTERMEDIATE_LINE_COLOR, DEFAULT_SCALE_FACTOR);
            displayVerticalGridLines(startX, startY, endX, endY, mainSquareSizeInPixels, squareSizeInPixels, rulerSpaceInPixels, DEFAULT_SCALE_FACTOR);
            displayHorizontalGridLines(startX, startY, endX, endY, mainSquareSizeInPixels, squareSizeInPixels, rulerSpaceInPixels, hasRuler, DEFAULT_SCALE_FACTOR);
        }
    }
}
