package com.syveno.publisher.client.ui.application;

import javafx.scene.control.skin.SplitPaneSkin;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.scene.Cursor;
import javafx.scene.control.Skin;
import javafx.scene.control.SplitPane;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;

/**
 *<p>
 *Class that configures the dividers between the panels of the publisher view.
 *</p>
 **/
public class PublisherViewLayoutHandler {

    /**
     * Vertical scale applied to the divider node to enlarge its grabbable area.
     */
    private static final int DIVIDER_WIDTH_SCALE_FACTOR = 80;
    private static final String TRANSPARENT = "transparent";
    private static final String FX_BACKGROUND_COLOR = "-fx-background-color:";
    /**
     * A fraction of the split pane's extent: 0.8 places the divider at 80 % along it.
     */
    private static final double DIVIDER_POSITION = 0.8;
    private SplitPane jobCompositionSplitPane;
    private WindowMaximisedListener windowMaximisedListener;

    /**
     * Sets the divider logic: in the main window the divider is enlarged and
     * shows a resize cursor, otherwise it ignores mouse input.
     *
     * @param verticalSplitPane {@link SplitPane} to which the logic will be applied.
     * @param isInMainWindow whether the split pane is shown in the main window.
     */
    protected void setDividerLogicForSplitPanels(
            final SplitPane verticalSplitPane, final boolean isInMainWindow) {
        runWhenSkinned(verticalSplitPane,
                () -> {
                    // Index 2 relies on the internal child order of SplitPaneSkin, a non-public
                    // class. Any other order breaks this cast.
                    final StackPane verticalDividerNode = (StackPane)
                            ((SplitPaneSkin) verticalSplitPane.getSkin())
                                    .getChildren().get(2);
                    if (isInMainWindow) {
                        // enlarge the small divider area vertically
                        verticalDividerNode
                                .setScaleY(DIVIDER_WIDTH_SCALE_FACTOR);
                        // No hover colour is passed, so only the cursor changes on hover.
                        handleMousePointerOverResizeArea(verticalDividerNode,
                                Cursor.S_RESIZE, null);
                    } else {
                        // Outside the main window the divider cannot be dragged.
                        verticalDividerNode.setMouseTransparent(true);
                    }

                });
    }

    protected void setDividerPositionWhenWindowIsMaximised(final SplitPane jobCompositionSplitPane) {
        this.jobCompositionSplitPane = jobCompositionSplitPane;
        // The listener is registered only once. Later calls only replace the split pane it
        // adjusts.
        if (windowMaximisedListener == null) {
            windowMaximisedListener = new WindowMaximisedListener();
            PublisherSelectMainStage.getInstance().getResizeListener()
                    .addPropertyChangeListener(windowMaximisedListener);
        }
    }

    private class WindowMaximisedListener implements PropertyChangeListener {

        /**
         * {@inheritDoc}
         */
        @Override
        public void propertyChange(final PropertyChangeEvent evt) {
            // Reacts only when the window becomes maximised. Restoring the window leaves the
            // divider where it is.
            if (evt.getPropertyName().equals("windowIsMaximised")
                    && evt.getNewValue().equals(Boolean.TRUE)) {
                jobCompositionSplitPane.setDividerPositions(DIVIDER_POSITION);
            }
        }
    }

    /**
     * Makes the divider of the given split pane ignore mouse input.
     *
     * @param jobCompositionSplitPane {@link SplitPane} to which the logic will be applied.
     */
    protected void setDividerLogicForJobCOmpositionSplitPane(
            final SplitPane jobCompositionSplitPane) {
        runWhenSkinned(jobCompositionSplitPane,
                () -> {
                    // Same index-2 lookup as in setDividerLogicForSplitPanels, and it depends on
                    // the same skin child order.
                    final StackPane verticalDividerNode = (StackPane)
                            ((SplitPaneSkin) jobCompositionSplitPane.getSkin())
                                    .getChildren().get(2);
                    // Makes this divider ignore the mouse, so the user cannot move it.
                    verticalDividerNode.setMouseTransparent(true);
                });
    }

    /**
     * Runs the action once the split pane has its skin, which JavaFX makes at the first layout of
     * a showing scene: at once when the skin exists, else when it is set.
     *
     * @param splitPane the split pane whose skin the action reads.
     * @param action the action to run.
     */
    protected static void runWhenSkinned(final SplitPane splitPane, final Runnable action) {
        if (splitPane.getSkin() != null) {
            action.run();
            return;
        }
        splitPane.skinProperty().addListener(new ChangeListener<Skin<?>>() {
            @Override
            public void changed(final ObservableValue<? extends Skin<?>> observable,
                    final Skin<?> oldSkin, final Skin<?> newSkin) {
                if (newSkin != null) {
                    observable.removeListener(this);
                    action.run();
                }
            }
        });
    }

    /**
     * Given a StackPane node the Mouse pointer is changed with the cursor
     * defined as parameter while hovering it.
     * @param dividerNode the pane to be modified.
     * @param cursor the cursor to use.
     * @param hoverColor the color to use.
     */
    private void handleMousePointerOverResizeArea(
            final StackPane dividerNode, final Cursor cursor, final String hoverColor) {
        dividerNode.setOnMouseEntered(new EventHandler<MouseEvent>() {
            @Override
            public void handle(final MouseEvent event) {
                dividerNode.setCursor(cursor);
                // A null hoverColor means the background style is never touched.
                if (hoverColor != null) {
                    dividerNode.setStyle(FX_BACKGROUND_COLOR + hoverColor);
                }
            }
        });
        dividerNode.setOnMouseExited(new EventHandler<MouseEvent>() {
            @Override
            public void handle(final MouseEvent event) {
                dividerNode.setCursor(Cursor.DEFAULT);
                if (hoverColor != null) {
                    dividerNode.setStyle(FX_BACKGROUND_COLOR + TRANSPARENT);
                }
            }
        });
    }
}
