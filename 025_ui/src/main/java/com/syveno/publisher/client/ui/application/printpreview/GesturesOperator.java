/*
 * Lets the user zoom and pan one JavaFX node by changing its scale and translate properties. The
 * constructor hooks press and drag handlers onto the node, so dragging moves it, while zooming is
 * driven from outside through the key and wheel methods. All paths share currentZoomFactor and the
 * node's own translate values. Zoom-out, wheel, drag and translatePreview finish with
 * correctContentPosition, which pushes the node's edges back against its local bounds and its
 * parent's extent. Each zoom step multiplies or divides the factor by 1.1, and every zoom method
 * keeps it between 1 and 3.
 */
package com.syveno.publisher.client.ui.application.printpreview;

import javafx.event.EventHandler;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

/** Used to manage the zoom and pan on the preview. */

public class GesturesOperator {

    /**
     * Holds the mouse position in scene coordinates and the node's translate, both taken at the
     * last press; the drag handler measures movement from these.
     */
    class DragContext {
        double mouseAnchorX;
        double mouseAnchorY;
        double translateAnchorX;
        double translateAnchorY;
    }
    
    /**
     * One instance is reused for every drag, and each press overwrites it.
     */
    private DragContext nodeDragContext = new DragContext();

    private Node canvas = null;
    private double currentZoomFactor = 1.0;
    private final static double ZOOM_STEP = 1.1;
    public static final int MINIMUM_ZOOM_FACTOR = 1;
    /**
     * Upper bound on currentZoomFactor for both key zoom and wheel zoom.
     */
    private static double MAXIMUM_ZOOM_FACTOR = 3.0;
    

    /**
     * The node must not be null, because its handlers are registered here and dragging works from
     * construction on.
     */
    public GesturesOperator(Node node) {
        canvas = node;
        addDragGestureToNode();
    }

    private void addDragGestureToNode() {
        canvas.addEventHandler(MouseEvent.MOUSE_PRESSED, onMousePressedEventHandler);
        canvas.addEventHandler(MouseEvent.MOUSE_DRAGGED, onMouseDraggedEventHandler);
    }

    /**
     * Restores scale 1 and sets translate to zero, undoing both zoom and drag.
     */
    public void resetZoom() {
        currentZoomFactor = 1.0;
        canvas.setScaleX(currentZoomFactor);
        canvas.setScaleY(currentZoomFactor);
        canvas.setTranslateX(0);
        canvas.setTranslateY(0);
    }

    /**
     * Does nothing once the factor has reached 3. f is the relative growth of the scale: going
     * from 1.0 to 1.1 gives f = 0.1. dx and dy are half the layout size minus the centre of the
     * node's scene bounds, and the translate is moved by -f times that offset.
     */
    public void zoomInWithKey() {
        if (currentZoomFactor < MAXIMUM_ZOOM_FACTOR) {
            currentZoomFactor *= ZOOM_STEP;
            if (currentZoomFactor > MAXIMUM_ZOOM_FACTOR)
                currentZoomFactor = MAXIMUM_ZOOM_FACTOR;

            // Read before the new scale is set, so f compares the previous scale with the new one.
            double oldScale = canvas.getScaleX();

            canvas.setScaleX(currentZoomFactor);
            canvas.setScaleY(currentZoomFactor);

            double f = (currentZoomFactor / oldScale) - 1;

            double newXCoordonate = canvas.getTranslateX();
            double newYCoordonate = canvas.getTranslateY();

            double dx = 0;
            double dy = 0;
            // Read after scaling, so these bounds reflect the new size.
            Bounds bounds = canvas.localToScene(canvas.getBoundsInLocal());
            dx = (canvas.getLayoutBounds().getWidth() / 2) - ((bounds.getWidth() / 2) + bounds.getMinX());
            dy = (canvas.getLayoutBounds().getHeight() / 2) - ((bounds.getHeight() / 2) + bounds.getMinY());

            newXCoordonate = canvas.getTranslateX() - (f * dx);
            newYCoordonate = canvas.getTranslateY() - (f * dy);

            canvas.setTranslateX(newXCoordonate);
            canvas.setTranslateY(newYCoordonate);
        }
    }

    /**
     * The value becomes translateX outright rather than being added, and no edge correction
     * follows.
     */
    public void scrollX(double increment) {
        canvas.setTranslateX(increment);
    }

    public void scrollY(double increment) {
        canvas.setTranslateY(increment);
    }

    /**
     * Divides the factor by 1.1 without going below 1. It then moves the translate part of the way
     * back toward zero, based on how many steps remain to factor 1. The edge correction runs even
     * when the factor is already 1.
     */
    public void zoomOutWithKey() {
        if (currentZoomFactor > 1) {
            currentZoomFactor /= ZOOM_STEP;

            if (currentZoomFactor < 1)
                currentZoomFactor = 1;

            canvas.setScaleX(currentZoomFactor);
            canvas.setScaleY(currentZoomFactor);

            int nrOfSteps = getNumberOfRemainingSteps();
            if (nrOfSteps > 0) {
                double newXCoordonate = repositionXViewOnZoomOut(nrOfSteps);
                double newYCoordonate = repositionYViewOnZoomOut(nrOfSteps);

                canvas.setTranslateX(newXCoordonate);
                canvas.setTranslateY(newYCoordonate);
            }
        }

        correctContentPosition();
    }

    /**
     * Zero or positive z zooms in. x and y are scene coordinates used as the zoom centre: the
     * translate moves by -f times their offset from the centre of the node's scene bounds.
     * Example: going from scale 1 to 1.1 gives f = 0.1, so a point 100 px right of centre shifts
     * translateX by -10. Zooming out uses the same stepwise return toward zero as zoomOutWithKey.
     */
    public void zoomWithWheel(double z, double x, double y) {
        double oldScale = 1.0;

        if (z >= 0)
            currentZoomFactor *= ZOOM_STEP;
        else
            currentZoomFactor /= ZOOM_STEP;

        if (currentZoomFactor > MAXIMUM_ZOOM_FACTOR) {
            currentZoomFactor = MAXIMUM_ZOOM_FACTOR;
        } else if (currentZoomFactor < 1)
            currentZoomFactor = 1;

        // Taken before setScale below, so this is the scale left by the previous call.
        oldScale = canvas.getScaleX();

        double f = (currentZoomFactor / oldScale) - 1;

        double newXCoordonate = canvas.getTranslateX();
        double newYCoordonate = canvas.getTranslateY();

        canvas.setScaleX(currentZoomFactor);
        canvas.setScaleY(currentZoomFactor);

        // If clamping leaves the factor equal to the old scale, neither branch runs and the
        // translate is written back unchanged.
        if (currentZoomFactor > oldScale) {
            double dx = 0;
            double dy = 0;
            Bounds bounds = canvas.localToScene(canvas.getBoundsInLocal());
            dx = (x - (bounds.getWidth() / 2) - bounds.getMinX());
            dy = (y - (bounds.getHeight() / 2) - bounds.getMinY());

            newXCoordonate = canvas.getTranslateX() - (f * dx);
            newYCoordonate = canvas.getTranslateY() - (f * dy);

        } else if (currentZoomFactor < oldScale) {
            int nrOfSteps = getNumberOfRemainingSteps();
            if (nrOfSteps > 0) {
                newXCoordonate = repositionXViewOnZoomOut(nrOfSteps);
                newYCoordonate = repositionYViewOnZoomOut(nrOfSteps);
            }
        }

        canvas.setTranslateX(newXCoordonate);
        canvas.setTranslateY(newYCoordonate);

        correctContentPosition();
    }

    /**
     * Compares the node's bounds in its parent, after scale and translate, with its untransformed
     * local bounds and the parent's local bounds, then shifts the translate by the gap. Left and
     * top edges are pulled back to the local minimum, and right and bottom edges are pushed out to
     * the parent's maximum. Example: with boundsInParent minX 20 and local minX 0, translateX
     * drops by 20.
     */
    private void correctContentPosition() {

        double nodeMinX = canvas.getBoundsInLocal().getMinX();
        double nodeMinY = canvas.getBoundsInLocal().getMinY();

        double nodeMaxX = canvas.getParent().getBoundsInLocal().getMaxX();
        double nodeMaxY = canvas.getParent().getBoundsInLocal().getMaxY();

        double nodeInParentMinX = canvas.getBoundsInParent().getMinX();
        double nodeInParentMinY = canvas.getBoundsInParent().getMinY();
        double nodeInParentMaxX = canvas.getBoundsInParent().getMaxX();
        double nodeInParentMaxY = canvas.getBoundsInParent().getMaxY();

        if (nodeInParentMinX > nodeMinX)
            canvas.setTranslateX(canvas.getTranslateX() - Math.abs(nodeMinX - nodeInParentMinX));

        if (nodeInParentMaxX < nodeMaxX)
            canvas.setTranslateX(canvas.getTranslateX() + Math.abs(nodeMaxX - nodeInParentMaxX));

        if (nodeInParentMinY > nodeMinY)
            canvas.setTranslateY(canvas.getTranslateY() - Math.abs(nodeMinY - nodeInParentMinY));

        if (nodeMaxY > nodeInParentMaxY)
            canvas.setTranslateY(canvas.getTranslateY() + Math.abs(nodeMaxY - nodeInParentMaxY));

    }

    /**
     * Calculates the new y position of the view.
     */
    private double repositionYViewOnZoomOut(int nrOfSteps) {
        double newYCoordonate = canvas.getTranslateY();
        // Uses the same stepping as the x version, applied to the vertical axis.
        double yStep = Math.abs(canvas.getTranslateY() / nrOfSteps);

        if ((canvas.getTranslateY() < 0) && (canvas.getBoundsInParent().getMaxY() > canvas.getBoundsInLocal().getMaxY()))
            newYCoordonate = canvas.getTranslateY() + yStep;
        else if (canvas.getBoundsInParent().getMinY() < canvas.getBoundsInLocal().getMinY())
            newYCoordonate = canvas.getTranslateY() - yStep;

        return newYCoordonate;
    }

    /**
     * Calculates the new x position of the view.
     */
    private double repositionXViewOnZoomOut(int nrOfSteps) {
        double newXCoordonate = canvas.getTranslateX();
        // The step is one n-th of the current translate, so successive zoom-outs walk it toward
        // zero: translateX -50 with 5 steps left becomes -40. A negative translate moves right
        // only while the right edge in the parent exceeds the local maximum; otherwise it moves
        // left when the left edge in the parent lies before the local minimum.
        double xStep = Math.abs(canvas.getTranslateX() / nrOfSteps);

        if ((canvas.getTranslateX() < 0) && (canvas.getBoundsInParent().getMaxX() > canvas.getBoundsInLocal().getMaxX()))
            newXCoordonate = canvas.getTranslateX() + xStep;
        else if (canvas.getBoundsInParent().getMinX() < canvas.getBoundsInLocal().getMinX())
            newXCoordonate = canvas.getTranslateX() - xStep;

        return newXCoordonate;
    }

    /**
     * Counts how many divisions by 1.1 bring the factor to 1 or below: 1.5 goes to 1.364, 1.240,
     * 1.127, 1.025, then 0.931, giving 5. Returns 0 at factor 1.
     */
    private int getNumberOfRemainingSteps() {
        int result = 0;
        double value = currentZoomFactor;
        while (value > 1) {
            result++;
            value /= ZOOM_STEP;
        }
        return result;
    }

    /**
     * Records the anchors on press and leaves the event unconsumed.
     */
    private EventHandler<MouseEvent> onMousePressedEventHandler = new EventHandler<MouseEvent>() {

        @Override
        public void handle(MouseEvent event) {

            nodeDragContext.mouseAnchorX = event.getSceneX();
            nodeDragContext.mouseAnchorY = event.getSceneY();
            nodeDragContext.translateAnchorX = canvas.getTranslateX();
            nodeDragContext.translateAnchorY = canvas.getTranslateY();
        }
    };

    private EventHandler<MouseEvent> onMouseDraggedEventHandler = new EventHandler<MouseEvent>() {

        @Override
        public void handle(MouseEvent event) {

            // The new translate is the translate at press plus the mouse movement since then; for
            // example, an anchor translate of 10 and a 30 px move to the right give 40. Consuming
            // the event after the edge correction stops it from propagating further.
            canvas.setTranslateX(nodeDragContext.translateAnchorX + event.getSceneX() - nodeDragContext.mouseAnchorX);
            canvas.setTranslateY(nodeDragContext.translateAnchorY + event.getSceneY() - nodeDragContext.mouseAnchorY);

            correctContentPosition();

            event.consume();
        }
    };

    public double getZoomFactor() {
        return currentZoomFactor;
    }

    /**
     * Sets an absolute translate, then applies the edge correction.
     */
    public void translatePreview(double xTranslate, double yTranslate) {

        canvas.setTranslateX(xTranslate);
        canvas.setTranslateY(yTranslate);

        correctContentPosition();
    }
}
