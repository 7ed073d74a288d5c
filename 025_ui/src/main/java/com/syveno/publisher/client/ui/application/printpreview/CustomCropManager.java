package com.syveno.publisher.client.ui.application.printpreview;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.layout.RotationAppliedOnPrinter;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;

import javafx.beans.binding.Bindings;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.geometry.Bounds;
import javafx.scene.Cursor;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;
import javafx.scene.shape.Rectangle;

/**
 * Draws four draggable dashed crop lines over a thumbnail with shaded bands outside them, and
 * turns the line positions into fractional crop margins for the active printer's job composition.
 */
public class CustomCropManager {

    private AnchorPane preview;

    /**
     * These are static, so all instances share them, and each createCropLines call replaces them
     * with fresh properties seeded from the thumbnail bounds.
     */
    private static DoubleProperty lineTopY;
    private static DoubleProperty lineBottomY;
    private static DoubleProperty lineLeftX;
    private static DoubleProperty lineRightX;

    private Line lineTop;
    private Line lineBottom;
    private Line lineLeft;
    private Line lineRight;

    private Rectangle grayTop;
    private Rectangle grayBottom;
    private Rectangle grayLeft;
    private Rectangle grayRight;

    // properties

    private SimpleBooleanProperty linesVisible = new SimpleBooleanProperty(false);

    /**
     * True only while the crop lines are attached to the preview pane.
     */
    public SimpleBooleanProperty getLinesVisible() {
        return linesVisible;
    }

    // constants
    private static final String CROP_LINES_COLOR = "#0B76D1";


    /*+-----------------------------------------------------------------------------------------------------------------
    *|                                            ENCAPSULATION SECTION
    *+-----------------------------------------------------------------------------------------------------------------*/

    public CustomCropManager(AnchorPane parent) {
        this.preview = parent;
    }

    /**
     * Revert the crop for the selected document
     */
    protected void revertCrop(ComposedDocument doc) {

        // get the active printer
        String activePrinter = SettingsEditorContext.getInstance().getJobCompositionModel().getActivePrinter();

        // revert crop from composition
        PublisherContextManager.getInstance(activePrinter)
                .getJobCompositionManager()
                .getPublisherJobComposition()
                .revertCrop(doc.getJobCompositionUID(), doc);

    }

    /**
     * Use the crop lines coordinates to perform the content crop on the printer
     */
    protected void applyCropToLines(ImageView thumbnail, RotationAppliedOnPrinter rotation, ComposedDocument doc) {

        // get thumbnail size reference
        double width = thumbnail.getBoundsInParent().getWidth();
        // Requires createCropLines to have run first, since the line fields are read below. A
        // zero-size thumbnail would make the ratios infinite or NaN.
        double height = thumbnail.getBoundsInParent().getHeight();

        // get top margin
        double leftStep = lineTop.getStartX() - thumbnail.getBoundsInParent().getMinX();
        // lineTop's X ends are bound to the left and right line positions, so one line gives both
        // side margins. For example, with minX 50, width 200 and the left line at 70, the ratio is
        // 20 / 200 = 0.1.
        double movedRight = leftStep / width;

        double upStep = lineTop.getStartY() - thumbnail.getBoundsInParent().getMinY();
        double movedDown = upStep / height;

        // get bottom margin
        double rightStep = thumbnail.getBoundsInParent().getMaxX() - lineTop.getEndX();
        // Measured from the right edge inward, so 0 means no crop on that side and every ratio
        // stays within 0..1.
        double movedLeft = rightStep / width;

        // The bottom margin must come from lineBottom, because lineTop only carries the top Y.
        double downStep = thumbnail.getBoundsInParent().getMaxY() - lineBottom.getStartY();
        double movedUp = downStep / height;

        // get the active printer
        String activePrinter = SettingsEditorContext.getInstance().getJobCompositionModel().getActivePrinter();

        // rotation is given
        // handling rotation
        switch(rotation) {

            // At Rotate0 the order is top, left, bottom, right. Each further 90 degrees shifts
            // which screen margin maps to each document side, so the preview and the printed
            // output agree.
            case Rotate0:
                   PublisherContextManager.getInstance(activePrinter).getJobCompositionManager().getPublisherJobComposition().customCropDocument(doc.getJobCompositionUID(), doc, movedDown, movedRight, movedUp, movedLeft);
                   break;

            case Rotate90:
                   PublisherContextManager.getInstance(activePrinter).getJobCompositionManager().getPublisherJobComposition().customCropDocument(doc.getJobCompositionUID(), doc, movedRight, movedUp, movedLeft, movedDown);
                   break;

            case Rotate180:
                   PublisherContextManager.getInstance(activePrinter).getJobCompositionManager().getPublisherJobComposition().customCropDocument(doc.getJobCompositionUID(), doc, movedUp, movedLeft, movedDown, movedRight);
                   break;

            case Rotate270:
                   PublisherContextManager.getInstance(activePrinter).getJobCompositionManager().getPublisherJobComposition().customCropDocument(doc.getJobCompositionUID(), doc, movedLeft, movedDown, movedRight, movedUp);
                   break;

            // Any other rotation sends no crop, but the status reset and line removal below still
            // run.
            default:
                   break;
        }

        // update document status
        doc.setStatus(ComposedDocument.DocumentStatus.NotInterpreted);

        // clear lines
        clearCropLines();

    }

    /*+-----------------------------------------------------------------------------------------------------------------
    *|                                            UI SECTION
    *+-----------------------------------------------------------------------------------------------------------------*/

    /**
     * Create margins lines for custom cropping of the content
     */
    protected void createCropLines(ImageView thumbnail) {

        // get the thumbnail bounds
        Bounds boundsInParent = thumbnail.getBoundsInParent();

        // BaseProperty value initialization
        lineTopY = new SimpleDoubleProperty(boundsInParent.getMinY());
        // These four values drive every line end and band edge through bindings, so a drag only
        // needs to set one of them.
        lineBottomY = new SimpleDoubleProperty(boundsInParent.getMaxY());
        lineLeftX = new SimpleDoubleProperty(boundsInParent.getMinX());
        lineRightX = new SimpleDoubleProperty(boundsInParent.getMaxX());

        // create an horizontal line on top
        lineTop = new Line();
        lineTop.startYProperty().bind(lineTopY);
        lineTop.endYProperty().bind(lineTopY);
        lineTop.startXProperty().bind(lineLeftX);
        lineTop.endXProperty().bind(lineRightX);

        // set mouse icon for vertical drag
        lineTop.setCursor(Cursor.V_RESIZE);

        // draw line, in the crop lines color and
        // with dashed width
        lineTop.setStrokeWidth(2);
        lineTop.setStroke(Color.web(CROP_LINES_COLOR));
        lineTop.getStrokeDashArray().addAll(15d, 10d);

        // ADD MOUSE DRAG ON LINES
        lineTop.addEventHandler(MouseEvent.MOUSE_DRAGGED, (e) -> {
            // check the mouse move is within the parent Y coordinates
            if(e.getY() > boundsInParent.getMinY() && e.getY() < lineBottomY.getValue()) {
                // The strict limits keep the top line inside the thumbnail and above the bottom
                // line, so the lines never cross. The limits come from the bounds captured when
                // the lines were created, not the live bounds.
                lineTopY.setValue(e.getY());
            }
            // Consumed so the drag does not also reach nodes beneath the line.
            e.consume();
        });

        // gray bound line above top crop
        grayTop = new Rectangle();
        grayTop.setX(boundsInParent.getMinX());
        grayTop.setY(boundsInParent.getMinY());
        grayTop.setWidth(boundsInParent.getWidth());
        // The height is lineTopY - minY, so it is 20 when the line sits 20 px below the top edge.
        grayTop.heightProperty().bind(Bindings.add(lineTop.startYProperty(), (boundsInParent.getMinY() * (-1))));
        grayTop.setFill(Color.rgb(57 , 57, 57, 0.7));


        // create an horizontal line at the bottom
        lineBottom = new Line();
        lineBottom.startYProperty().bind(lineBottomY);
        lineBottom.endYProperty().bind(lineBottomY);
        lineBottom.startXProperty().bind(lineLeftX);
        lineBottom.endXProperty().bind(lineRightX);

        // set mouse icon for vertical drag
        lineBottom.setCursor(Cursor.V_RESIZE);

        // draw dashed line in the crop lines color
        lineBottom.setStrokeWidth(2);
        lineBottom.setStroke(Color.web(CROP_LINES_COLOR));
        lineBottom.getStrokeDashArray().addAll(15d, 10d);

        // ADD MOUSE DRAG ON LINES
        lineBottom.addEventHandler(MouseEvent.MOUSE_DRAGGED, (e) -> {
            // check the mouse move is within the parent Y coordinates
            if(e.getY() < boundsInParent.getMaxY() && e.getY() > lineTopY.getValue()) {
                // Mirrors the top-line rule: the bottom line stays strictly inside the thumbnail
                // and below the top line.
                lineBottomY.setValue(e.getY());
            }
            e.consume();
        });


        // gray bound line below bottom crop
        grayBottom = new Rectangle();
        grayBottom.setX(boundsInParent.getMinX());
        grayBottom.yProperty().bind(lineBottom.endYProperty());
        grayBottom.setWidth(boundsInParent.getWidth());
        // The height is maxY - lineBottomY, so the band fills the space from the bottom line to
        // the thumbnail's bottom edge.
        grayBottom.heightProperty().bind(Bindings.add(boundsInParent.getMaxY(), lineBottom.endYProperty().multiply(-1)));
        grayBottom.setFill(Color.rgb(57 , 57, 57, 0.7));

        // create an vertical line on left
        lineLeft = new Line();

        lineLeft.startXProperty().bind(lineLeftX);
        lineLeft.endXProperty().bind(lineLeftX);
        lineLeft.startYProperty().bind(lineTopY);
        lineLeft.endYProperty().bind(lineBottomY);

        // set mouse icon for orizzontal drag
        lineLeft.setCursor(Cursor.H_RESIZE);

        // draw dashed line in the crop lines color
        lineLeft.setStrokeWidth(2);
        lineLeft.setStroke(Color.web(CROP_LINES_COLOR));
        lineLeft.getStrokeDashArray().addAll(15d, 10d);

        // ADD MOUSE DRAG ON LINES
        lineLeft.addEventHandler(MouseEvent.MOUSE_DRAGGED, (e) -> {
            // check the mouse move is within the parent X coordinates
            if(e.getX() > boundsInParent.getMinX() && e.getX() < lineRightX.getValue()) {
                lineLeftX.setValue(e.getX());
            }
            e.consume();
        });


        // gray bound line at left of left crop
        grayLeft = new Rectangle();
        // The side bands span only between the top and bottom lines, so they never overlap the
        // full-width top and bottom bands and the 0.7 alpha is not doubled at the corners.
        grayLeft.setX(boundsInParent.getMinX());
        grayLeft.yProperty().bind(lineTop.endYProperty());
        // The width is lineLeftX - minX.
        grayLeft.widthProperty().bind(Bindings.add(lineLeft.startXProperty(), (boundsInParent.getMinX() * (-1))));
        grayLeft.heightProperty().bind(Bindings.subtract(lineBottom.startYProperty(), lineTop.endYProperty()));


        grayLeft.setFill(Color.rgb(57 , 57, 57, 0.7));

        // create an vertical line on right
        lineRight = new Line();

        lineRight.startXProperty().bind(lineRightX);
        lineRight.endXProperty().bind(lineRightX);
        lineRight.startYProperty().bind(lineTopY);
        lineRight.endYProperty().bind(lineBottomY);

        // set mouse icon for orizzontal drag
        lineRight.setCursor(Cursor.H_RESIZE);

        // draw dashed line in the crop lines color
        lineRight.setStrokeWidth(2);
        lineRight.setStroke(Color.web(CROP_LINES_COLOR));
        lineRight.getStrokeDashArray().addAll(15d, 10d);

        // ADD MOUSE DRAG ON LINES
        lineRight.addEventHandler(MouseEvent.MOUSE_DRAGGED, (e) -> {
            // check the mouse move is within the parent X coordinates
            if(e.getX() < boundsInParent.getMaxX() && e.getX() > lineLeftX.getValue()) {
                lineRightX.setValue(e.getX());
            }
            e.consume();
        });


        // gray bound line at right of right crop
        grayRight = new Rectangle();
        grayRight.xProperty().bind(lineRight.endXProperty());
        grayRight.yProperty().bind(lineTop.endYProperty());
        // The width is maxX - lineRightX.
        grayRight.widthProperty().bind(Bindings.add(boundsInParent.getMaxX(), lineRight.endXProperty().multiply(-1)));
        grayRight.heightProperty().bind(Bindings.subtract(lineBottom.startYProperty(), lineTop.endYProperty()));

        grayRight.setFill(Color.rgb(57 , 57, 57, 0.7));

        // add grey bands
        preview.getChildren().add(grayTop);
        // Bands are added before the lines, so the lines are drawn on top and still receive mouse
        // drags.
        preview.getChildren().add(grayBottom);
        preview.getChildren().add(grayLeft);
        preview.getChildren().add(grayRight);
        // add lines
        preview.getChildren().add(lineTop);
        preview.getChildren().add(lineBottom);
        preview.getChildren().add(lineRight);
        preview.getChildren().add(lineLeft);

        // lines are visible
        linesVisible.setValue(true);

    }

    // remove margins lines
    protected void clearCropLines() {

        // remove bands
        preview.getChildren().remove(grayTop);
        // Removing these leaves the static position properties in place; the next createCropLines
        // replaces them.
        preview.getChildren().remove(grayBottom);
        preview.getChildren().remove(grayLeft);
        preview.getChildren().remove(grayRight);

        // remove lines
        preview.getChildren().remove(lineTop);
        preview.getChildren().remove(lineBottom);
        preview.getChildren().remove(lineRight);
        preview.getChildren().remove(lineLeft);

        // lines are not visible anymore
        linesVisible.setValue(false);

    }


}
