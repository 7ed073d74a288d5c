/*
 * Draws the print preview grid for a long plot as two separate grid sections with a gap between
 * them, and marks that gap with two "zebra" break symbols drawn in a separate pane.
 * resetForLongPlot clears the media grid and works out the X extent of the left and right sections
 * from the given widths and gap. It then has the base class draw each section and calls
 * displayZebra at the two inner edges. The zebra height comes from currentGridHeight inherited
 * from the base class, as it stands when the zebra is drawn.
 */
package com.syveno.publisher.client.ui.application.printpreview;

import javafx.scene.layout.AnchorPane;
import javafx.scene.shape.Polygon;

/**
 * Manager for printPreview grid (using class GridManagerBase)
 */
public class PrintPreviewGridManager extends GridManagerBase {

    /**
     * Used as the stroke color for the zebra lines and as the fill of the front triangle of each
     * symbol.
     */
    private final String        ZEBRA_COLOR                 = "white";

    /**
     * Put straight into an -fx-fill style, so it works as a looked-up color and must be defined by
     * a stylesheet applied to the zebra pane.
     */
    private final String        ZEBRA_BACKGROUND_COLOR      = "tilos-color";

    /**
     * The zebra lines are always drawn unscaled, unlike grid lines that may take another factor.
     */
    private final double        DEFAULT_SCALE_FACTOR        = 1.0;
    private       AnchorPane    zebraArea;



    /**
     * The ruler is placed in the media grid itself, so getRulerEndX measures against that pane.
     */
    PrintPreviewGridManager(AnchorPane mediaGrid, AnchorPane zebraArea, PrintPreviewBaseController printPreviewController) {
        super(mediaGrid, printPreviewController);
        this.zebraArea = zebraArea;
        rulerManager = new RulerManager(mediaGrid);
    }

    private void addLineInZebraArea(double startX, double endX, double startY, double endY, String color) {
        addLine(zebraArea, startX, endX, startY, endY, color, DEFAULT_SCALE_FACTOR);
    }

    /**
     * Example: beginningWidth 100, endWidth 200, space 20 gives a left section from 35.5 to 135.5
     * and a right section from 155.5 to 369.5 (155.5 + 200 + 10 + 4); the extra 14 matches the
     * ruler margin in getRulerEndX.
     */
    void resetForLongPlot(double beginningWidth, double endWidth, double space) {
        // Cleared once before both updateGrid calls, so the two sections share the pane and
        // nothing stays from an earlier layout.
        mediaGrid.getChildren().clear();
        double startLeftPart = 35.5;
        double endLeftPart = startLeftPart + beginningWidth;
        double startRightPart = endLeftPart + space;
        double endRightPart = startRightPart + endWidth + 10.0 + 4.0;

        updateGrid(startLeftPart, endLeftPart, false);
        updateGrid(startRightPart, endRightPart, true);
        displayZebra(endLeftPart, startRightPart);
    }

    /**
     * Each symbol is a vertical line from the top margin down to a five-point zig-zag, then a line
     * down to the bottom margin. Example: grid height 212 gives startY 12, endY 200, middleY 106
     * and zig-zag Y values 98, 102, 106, 110, 114.
     */
    private void displayZebra(double endLeftPart, double startRightPart) {
        double startY = 12.0;
        double endY = currentGridHeight - 12.0;
        double middleY = (startY + endY) / 2;
        double shiftX = 6.0;
        double shiftY = 4.0;
        // Removes the previous pair of symbols so that repeated resets do not stack them.
        zebraArea.getChildren().clear();

        // Left Zebra
        double p1X = endLeftPart;
        double p1Y = middleY - 2 * shiftY;
        double p2X = endLeftPart + shiftX;
        double p2Y = middleY - shiftY;
        double p3X = endLeftPart;
        double p3Y = middleY;
        double p4X = endLeftPart - shiftX;
        double p4Y = middleY + shiftY;
        double p5X = endLeftPart;
        double p5Y = middleY + 2 * shiftY;

        addLinesInZebraArea(startY, endY, p1X, p1Y, p2X, p2Y, p4X, p4Y, p5X, p5Y);
        addLeftZebra(p1X, p1Y, p2X, p2Y, p3X, p3Y, p4X, p4Y, p5X, p5Y);
        // Right Zebra
        p1X = startRightPart;
        p2X = startRightPart + shiftX;
        p3X = startRightPart;
        p4X = startRightPart - shiftX;
        p5X = startRightPart;

        addLinesInZebraArea(startY, endY, p1X, p1Y, p2X, p2Y, p4X, p4Y, p5X, p5Y);
        addRightZebra(p1X, p1Y, p2X, p2Y, p3X, p3Y, p4X, p4Y, p5X, p5Y);
    }

    /**
     * Draws the two vertical stubs and the zig-zag p1→p2→p4→p5; p3 lies on the section edge and is
     * used only by the triangles.
     */
    private void addLinesInZebraArea(double startY, double endY, double p1X, double p1Y, double p2X, double p2Y,
                                     double p4X, double p4Y, double p5X, double p5Y) {
        addLineInZebraArea(p1X, p1X, startY, p1Y, ZEBRA_COLOR);
        addLineInZebraArea(p5X, p5X, p5Y, endY, ZEBRA_COLOR);
        addLineInZebraArea(p1X, p2X, p1Y, p2Y, ZEBRA_COLOR);
        addLineInZebraArea(p2X, p4X, p2Y, p4Y, ZEBRA_COLOR);
        addLineInZebraArea(p4X, p5X, p4Y, p5Y, ZEBRA_COLOR);
    }

    /**
     * The white triangle fills the upper lobe to the right of the edge, and the background
     * triangle sits in the lower lobe, nudged right by 1 to 3 pixels.
     */
    private void addLeftZebra(double p1X, double p1Y, double p2X, double p2Y, double p3X, double p3Y, double p4X, double p4Y, double p5X, double p5Y) {
        Polygon zebraColorTriangle = new Polygon(p1X, p1Y, p2X, p2Y, p3X, p3Y);
        zebraColorTriangle.setStyle("-fx-fill: " + ZEBRA_COLOR + ";");

        zebraArea.getChildren().add(zebraColorTriangle);
        Polygon zebraBackgroundColorTriangle = new Polygon(p3X + 3, p3Y - 1, p4X + 1, p4Y, p5X + 3, p5Y + 1);
        zebraBackgroundColorTriangle.setStyle("-fx-fill: " + ZEBRA_BACKGROUND_COLOR + ";");
        zebraArea.getChildren().add(zebraBackgroundColorTriangle);
    }

    /**
     * A mirror of the left symbol: the background triangle is in the upper lobe, nudged left, and
     * the white one is in the lower lobe. Children added later are painted on top.
     */
    private void addRightZebra(double p1X, double p1Y, double p2X, double p2Y, double p3X, double p3Y, double p4X, double p4Y, double p5X, double p5Y) {
        Polygon zebraBackgroundColorTriangle = new Polygon(p1X - 3, p1Y - 1, p2X - 1, p2Y, p3X - 3, p3Y + 1);
        zebraBackgroundColorTriangle.setStyle("-fx-fill: " + ZEBRA_BACKGROUND_COLOR + ";");
        zebraArea.getChildren().add(zebraBackgroundColorTriangle);

        Polygon zebraColorTriangle = new Polygon(p3X + 1, p3Y, p4X, p4Y, p5X + 1, p5Y);
        zebraColorTriangle.setStyle("-fx-fill: " + ZEBRA_COLOR + ";");
        zebraArea.getChildren().add(zebraColorTriangle);
    }

    @Override
    protected double getRulerEndX() {
        // Leaves the same 10 + 4 pixel margin on the right that resetForLongPlot adds after the
        // right section.
        return mediaGrid.getWidth() - 10.0 - 4.0;
    }

}
