package com.syveno.publisher.client.ui.application.printpreview;

import javafx.scene.layout.AnchorPane;

/**
 * Manager for QuickPreview grid (using class GridManagerBase)
 */
public class QuickPreviewGridManager extends GridManagerBase {

    private final AnchorPane rulerParent;

    QuickPreviewGridManager(AnchorPane mediaGrid, PrintPreviewBaseController printPreviewController, AnchorPane rulerParent) {
        super(mediaGrid, printPreviewController);
        // The ruler lives in rulerParent rather than the grid, so getRulerEndX measures
        // rulerParent.
        rulerManager = new RulerManager(rulerParent);
        this.rulerParent = rulerParent;
    }

    @Override
    protected double getRulerEndX() {
        return rulerParent.getWidth() - 10.0 - 4.0;
    }

    /**
     * Scale ruler to fit the grid
     *  @param width width of the ruler catch zone
     * @param height height of the ruler catch zone
     * @param scaleFactor current defined scale factor according to available space
     */
    public void scaleRuler(double width, double height, double scaleFactor) {
        double endY = height - 12.0;

        double squareSizeInPixels = printPreviewController.getGridSquareSizeInPixels();
        // Lines are drawn only for a non-zero square size. 35.5 and 12 px match the grid's left
        // start and vertical inset.
        if (0 != squareSizeInPixels) {
            rulerManager.updateLines(getRulerEndX(), endY, squareSizeInPixels, 35.5,
                                     12.0, "9EA6A7", scaleFactor);
        }
    }

}
