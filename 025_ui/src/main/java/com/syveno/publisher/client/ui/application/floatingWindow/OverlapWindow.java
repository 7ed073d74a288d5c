package com.syveno.publisher.client.ui.application.floatingWindow;

import com.syveno.publisher.client.ui.application.ResizeListener;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Bounds;
import javafx.geometry.Dimension2D;
import javafx.scene.Node;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;

/**
 * Window laid over its source node that closes on Escape or when it loses focus.
 */
public class OverlapWindow extends FloatingWindow {

    /**
     * How much smaller in height the window is than the {@link OverlapWindow#sourceNode}.
     */
    private static final int BUFFER_AREA_FOR_DRAG_EXIT_EVENT = 2;

    /**
     * The id for the overlapWindow.
     */
    private static final String OVERLAP_WINDOW_ID = "overlapWindow";

    /**
     * The node that opened this window.
     */
    private Node sourceNode;

    /**
     * An additional listener to check, if something should happen if the focus of the window is lost.
     */
    private ChangeListener<Boolean> additionalTaskOnFocusLost;

    /**
     * Constructor for an overlap window. This window closes, if the escape key is pressed an unfocus the window.
     * Displays the window on top of the given node.
     *
     * @param windowTitle the window title, in case the window must be aligned in specifications.
     * @param sourceNode  the node the window is placed on
     */
    public OverlapWindow(String windowTitle, Node sourceNode) {
        super(windowTitle, sourceNode);
        this.sourceNode = sourceNode;
        setBounds(sourceNode);
        alignWindowWithSpecifications();
        // When the minimum window size exceeds the screen, the window's preferred size follows the
        // scroll pane.
        if (ResizeListener.isMinSizeLargerThanScreen()) {
            floatingWindow.prefWidthProperty().bind(sp.widthProperty());
            floatingWindow.prefHeightProperty().bind(sp.heightProperty());
        }
        floatingWindow.setId(OVERLAP_WINDOW_ID);
    }

    /**
     * Add an additional task to the default focus lost listener.
     *
     * @param additionalTaskOnfFocusLost The listener to be called.
     */
    protected void setAdditionalTaskOnfFocusLost(ChangeListener<Boolean> additionalTaskOnfFocusLost) {
        this.additionalTaskOnFocusLost = additionalTaskOnfFocusLost;
    }

    /**
     * Exit the window on esc press.
     */
    private void exitOnEscPress() {
        addEventHandler(KeyEvent.KEY_PRESSED, event -> {
            if (event.getCode() == KeyCode.ESCAPE) {
                closeThisWindow();
            }
        });
    }

    /**
     * Add property listener, that the window is exited, if the focus is lost.
     */
    private void addFocusLost() {
        focusedProperty().addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldPropertyValue, Boolean newPropertyValue) {
                // Only reacts while the window is still showing. The close is deferred with
                // runLater, and the additional task runs after it with the original arguments.
                if (!newPropertyValue && isVisibleWindow()) {
                    Platform.runLater(() -> {
                        closeThisWindow();
                        if (additionalTaskOnFocusLost != null) {
                            additionalTaskOnFocusLost.changed(observable, oldPropertyValue, newPropertyValue);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void attachListener() {
        exitOnEscPress();
        addFocusLost();
    }

    /**
     * Is this window showing.
     *
     * @return <b>boolean</b> <code>true</code> if this window is visible; <code>false</code> else
     */
    private boolean isVisibleWindow() {
        return isShowing();
    }

    /**
     * Calculate the maximum allowed values for the scrollpane.
     *
     * @param sourceNode The drawn node.
     */
    @Override
    public void setSPMaxes(Node sourceNode) {
        Bounds screenBounds = sourceNode.localToScreen(sourceNode.getBoundsInLocal());
        Dimension2D minSize = ResizeListener.getMinWindowSize();
        // Negative screen coordinates are clamped to 0. For example, a minimum width of 1200 and a
        // node at x=300 give a maximum width of 900.
        x = screenBounds.getMinX() < 0 ? 0 : screenBounds.getMinX();
        y = screenBounds.getMinY() < 0 ? 0 : screenBounds.getMinY();
        sp.setMaxHeight(minSize.getHeight() - y);
        sp.setMaxWidth(minSize.getWidth() - x);
    }

    /**
     * Defines how large this window is.
     *
     * @param sourceNode The node that opens this window. The window adapts it size to this node
     */
    private void setBounds(Node sourceNode) {
        Bounds screenBounds = sourceNode.localToScreen(sourceNode.getBoundsInLocal());
        // If the screen is smaller than the minimum size, the window spans from the node's corner
        // to the minimum-size edges. Otherwise it copies the node's size.
        if (ResizeListener.isMinSizeLargerThanScreen()) {
            Dimension2D minSize = ResizeListener.getMinWindowSize();
            x = screenBounds.getMinX() < 0 ? 0 : screenBounds.getMinX();
            y = screenBounds.getMinY() < 0 ? 0 : screenBounds.getMinY();
            width = minSize.getWidth() - x;
            height = minSize.getHeight() - y;
            sp.setMaxHeight(minSize.getHeight() - y);
            sp.setMaxWidth(minSize.getWidth() - x);
        } else {
            width = sourceNode.getBoundsInLocal().getWidth();
            // A 400 px tall node gives a 398 px window.
            height = sourceNode.getBoundsInLocal().getHeight() - BUFFER_AREA_FOR_DRAG_EXIT_EVENT;
            y = screenBounds.getMinY();
            x = screenBounds.getMinX();
        }
    }

    /**
     * Reopen this window after closed. Bounds may have changed.
     */
    @Override
    public void reopen() {
        // Bounds are recomputed because the node may have moved since the window was closed.
        setBounds(sourceNode);
        alignWindowWithSpecifications();
        show();
    }

    /**
     * Binds the width of the content to the width of the floatinWindowBorderPane.
     */
    public void bindFloatingWindowContentWidth() {
        // Anchors are cleared so only the bindings set the width. Binding both min and max pins it
        // to the border pane's width.
        AnchorPane.clearConstraints(floatingWindowContent);
        this.floatingWindowContent.minWidthProperty().bind(this.floatinWindowBorderPane.widthProperty());
        this.floatingWindowContent.maxWidthProperty().bind(this.floatinWindowBorderPane.widthProperty());
    }

    /**
     * Returns the window Header bar.
     *
     * @return the windowHeaderBar.
     */
    public AnchorPane getWindowHeaderBar() {
        return windowHeaderBar;
    }
}
