/*
 * Gives the application stage mouse-driven resizing, moving, maximizing and restoring. As a mouse
 * handler, it sorts MOUSE_MOVED positions into 4-pixel border zones, records the pointer's
 * distance to the right and bottom edges on MOUSE_PRESSED, and resizes on MOUSE_DRAGGED, shifting
 * the origin when the left or top edge is dragged. State carries from one event to the next, so
 * the move, press, drag order matters. Every size change goes through resize, which refuses any
 * dimension below minSize. The static maximized property turns border handling off and is relayed
 * as windowIsMaximised.
 */
package com.syveno.publisher.client.ui.application;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.geometry.Dimension2D;
import javafx.geometry.Point2D;
import javafx.geometry.Rectangle2D;
import javafx.scene.Cursor;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.input.MouseEvent;
import javafx.stage.Screen;
import javafx.stage.Stage;

/**
 * This class handles resizing and moving functionalities of the windows and its maximization and restoration logic.
 * 
 */
public class ResizeListener implements EventHandler<MouseEvent> {
    /**
     * Property name used when maximized changes are relayed to PropertyChangeListeners.
     */
    public static final String WINDOW_IS_MAXIMISED = "windowIsMaximised";
    public static int MIN_SIZE_HEIGHT = 768;
    public static int MIN_SIZE_WIDTH = 1280;
    private static final double BORDER_WIDTH = 4;
    /**
     * Shared minimum. It starts at 1280x768, and each constructor lowers either side to the
     * primary screen's visual bounds when the screen is smaller: a 1366x728 visual area gives
     * 1280x728.
     */
    private static Dimension2D minSize = new Dimension2D(MIN_SIZE_WIDTH, MIN_SIZE_HEIGHT);
    /**
     * Distance from the pointer to the stage's right and bottom edges at the last press, so that x
     * + dx and y + dy give the new width and height during a drag.
     */
    double dx, dy;
    /**
     * How far the pointer lies left of or above the stage origin during a left or top drag; a
     * positive value means the window grows.
     */
    double deltaX, deltaY;
    /**
     * Set by handleMouseMoved. The resize flags name the dimensions that change, and the move
     * flags say whether the origin must shift because the left or top edge is being dragged.
     */
    boolean moveHorizontally;
    boolean moveVertically;
    boolean resizeHorizontally;
    boolean resizeVertically;
    /**
     * Bounds saved by maximizeWindow or setRestoreDimension and reused on restore. When oldX and
     * oldY both equal Integer.MIN_VALUE, restoreWindow centers the window instead.
     */
    private double oldX, oldY;
    private int oldWidth, oldHeight;
    /**
     * Pointer position within the scene at press time; makeParentMovable keeps the stage origin at
     * the screen pointer minus this offset.
     */
    private double xWindowOffset, yWindowOffset;
    private Stage mainStage;
    /**
     * Static, so all instances share one maximized state, and each constructed instance adds its
     * own relay listener to it.
     */
    private static SimpleBooleanProperty maximized = new SimpleBooleanProperty();
    private PropertyChangeSupport properyChange = new PropertyChangeSupport(ResizeListener.class);
    private ChangeListener<Boolean> windowMaximisedListener;
    private static boolean isMinSizeLargerThanScreen = false;

    /**
     * Constructs a {@code ResizeListener} and init some class fields
     * 
     * @param primaryStage
     *            it's the primary stage of that application
     */
    public ResizeListener(final Stage primaryStage) {
        this.mainStage = primaryStage;
        // Visual bounds exclude areas the platform reserves, such as taskbars, so the minimum
        // never exceeds the usable screen.
        final double screenHeight = Screen.getPrimary().getVisualBounds().getHeight();
        final double screenWidth = Screen.getPrimary().getVisualBounds().getWidth();
        if (screenWidth < MIN_SIZE_WIDTH) {
            isMinSizeLargerThanScreen = true;
            minSize = new Dimension2D(screenWidth, minSize.getHeight());
        }
        if (screenHeight < MIN_SIZE_HEIGHT) {
            isMinSizeLargerThanScreen = true;
            minSize = new Dimension2D(minSize.getWidth(), screenHeight);
        }
        windowMaximisedListener = createMaximisedChangeListener();
        maximized.addListener(windowMaximisedListener);
    }

    private ChangeListener<Boolean> createMaximisedChangeListener() {
        return new ChangeListener<Boolean>() {
            public void changed(final ObservableValue<? extends Boolean> ov, final Boolean oldVal,
                    final Boolean newVal) {
                // Relays JavaFX property changes to java.beans listeners under
                // WINDOW_IS_MAXIMISED, carrying the old and new values unchanged.
                properyChange.firePropertyChange(WINDOW_IS_MAXIMISED, oldVal, newVal);
            }
        };
    }

    /**
     * Adds the specified property listener to the list to be notified whether the window is maximized
     * 
     * @param listener
     *            the listener to notify
     */
    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        properyChange.addPropertyChangeListener(listener);
    }

    @Override
    public void handle(final MouseEvent t) {
        // Border handling is skipped entirely while maximized, so a maximized window cannot be
        // resized from its edges.
        if (!maximized.getValue()) {
            if (MouseEvent.MOUSE_MOVED.equals(t.getEventType())) {
                handleMouseMoved(t);
            } else if (MouseEvent.MOUSE_PRESSED.equals(t.getEventType())) {
                handleMousePressed(t);
            } else if (MouseEvent.MOUSE_DRAGGED.equals(t.getEventType())) {
                handleMouseDragged(t);
            }

            // Events in a border zone are consumed so they are not dispatched further; events in
            // the interior pass on untouched.
            if (moveHorizontally || moveVertically || resizeHorizontally || resizeVertically) {
                t.consume();
            }
        }
    }

    /**
     * Returns minimum size of the window
     * 
     * @return the minimum window size
     */
    public static Dimension2D getMinWindowSize() {
        return minSize;
    }

    /**
     * Checks if screen size is lower than minimum window size
     * 
     * @return true if the screen is smaller than the minimum window size
     */
    public static boolean isMinSizeLargerThanScreen() {
        return isMinSizeLargerThanScreen;
    }

    private void handleMouseDragged(final MouseEvent t) {
        // A corner sets both resize flags and takes precedence over single-edge handling.
        if ((resizeHorizontally && resizeVertically)) {
            handleCornersResizing(t);
        } else if (resizeHorizontally) {
            handleHorizontalResizing(t);
        } else if (resizeVertically) {
            handleVerticalResizing(t);
        }
    }

    private void handleMousePressed(final MouseEvent t) {
        // Example: width 1300, press at x = 1298 gives dx = 2; dragging to x = 1400 then asks for
        // width 1402, so the edge stays 2 pixels right of the pointer.
        dx = mainStage.getWidth() - t.getX();
        dy = mainStage.getHeight() - t.getY();
    }

    private void handleMouseMoved(final MouseEvent t) {
        final Scene scene = mainStage.getScene();
        // Corners are tested before edges, so a point within 4 pixels of two edges gets a diagonal
        // cursor. In an 1280x768 scene, (2, 766) is the south-west corner: the origin moves
        // horizontally but not vertically.
        if (t.getX() < BORDER_WIDTH && t.getY() < BORDER_WIDTH) {
            scene.setCursor(Cursor.NW_RESIZE);
            resizeHorizontally = true;
            resizeVertically = true;
            moveHorizontally = true;
            moveVertically = true;
        } else if (t.getX() < BORDER_WIDTH && t.getY() > (scene.getHeight() - BORDER_WIDTH)) {
            scene.setCursor(Cursor.SW_RESIZE);
            resizeHorizontally = true;
            resizeVertically = true;
            moveHorizontally = true;
            moveVertically = false;
        } else if (t.getX() > (scene.getWidth() - BORDER_WIDTH) && t.getY() < BORDER_WIDTH) {
            scene.setCursor(Cursor.NE_RESIZE);
            resizeHorizontally = true;
            resizeVertically = true;
            moveHorizontally = false;
            moveVertically = true;
        } else if (t.getX() > (scene.getWidth() - BORDER_WIDTH) && t.getY() > (scene.getHeight() - BORDER_WIDTH)) {
            scene.setCursor(Cursor.SE_RESIZE);
            resizeHorizontally = true;
            resizeVertically = true;
            moveHorizontally = false;
            moveVertically = false;
        } else if (t.getX() < BORDER_WIDTH || t.getX() > (scene.getWidth() - BORDER_WIDTH)) {
            scene.setCursor(Cursor.E_RESIZE);
            resizeHorizontally = true;
            resizeVertically = false;
            moveHorizontally = t.getX() < BORDER_WIDTH;
            moveVertically = false;
        } else if (t.getY() < BORDER_WIDTH || t.getY() > (scene.getHeight() - BORDER_WIDTH)) {
            scene.setCursor(Cursor.N_RESIZE);
            resizeHorizontally = false;
            resizeVertically = true;
            moveHorizontally = false;
            // Top and bottom edges share N_RESIZE; only the top edge shifts the origin.
            moveVertically = t.getY() < BORDER_WIDTH;
        } else {
            scene.setCursor(Cursor.DEFAULT);
            resizeHorizontally = false;
            resizeVertically = false;
            moveHorizontally = false;
            moveVertically = false;
        }
    }

    private void handleVerticalResizing(final MouseEvent t) {
        // At the minimum height only growth is handled: t.getY() < 0 means the pointer is above
        // the window, and the bottom case requires the new height to exceed the current one.
        if (mainStage.getHeight() <= minSize.getHeight()) {
            if (moveVertically) {
                deltaY = mainStage.getY() - t.getScreenY();
                if (t.getY() < 0) {
                    resize(mainStage.getWidth(), ((int) deltaY + mainStage.getHeight()));
                    move(mainStage.getX(), (int) t.getScreenY());
                }
            } else if (t.getY() + dy - mainStage.getHeight() > 0) {
                resize(mainStage.getWidth(), (int) (t.getY() + dy));
            }
        } else if (mainStage.getHeight() > minSize.getHeight()) {
            if (moveVertically) {
                deltaY = mainStage.getY() - t.getScreenY();
                final double oldHeight = mainStage.getHeight();
                // Example: y = 100, height 800, pointer at screen y 90 gives deltaY = 10 and
                // newHeight = 810, so y moves to 90 and the bottom edge stays put.
                final double newHeight = deltaY + oldHeight;
                resize(mainStage.getWidth(), (int) (deltaY + mainStage.getHeight()));
                double deltaHeight = 0;
                // If newHeight is below the minimum, resize ignored it, so the origin must not
                // move either. Dragging the top down to screen y 150 asks for 750 < 768 and leaves
                // the window unchanged.
                if (newHeight >= minSize.getHeight()) {
                    // window was resized and not minimized
                    deltaHeight = newHeight - oldHeight;
                }
                final double moveOnY = mainStage.getY() - deltaHeight;
                move(mainStage.getX(), moveOnY);
            } else {
                // Bottom edge: the height follows the pointer plus the offset recorded on press.
                resize(mainStage.getWidth(), (t.getY() + dy));
            }
        }
    }

    private void handleHorizontalResizing(final MouseEvent t) {
        // Horizontal twin of handleVerticalResizing: only growth is handled at the minimum, and
        // the origin shifts by the accepted width change.
        if (mainStage.getWidth() <= minSize.getWidth()) {
            if (moveHorizontally) {
                deltaX = mainStage.getX() - t.getScreenX();
                if (t.getX() < 0) {
                    resize((deltaX + mainStage.getWidth()), mainStage.getHeight());
                    move(t.getScreenX(), mainStage.getY());
                }
            } else if (t.getX() + dx - mainStage.getWidth() > 0) {
                resize((t.getX() + dx), mainStage.getHeight());
            }

        } else if (mainStage.getWidth() > minSize.getWidth()) {
            if (moveHorizontally) {
                deltaX = mainStage.getX() - t.getScreenX();
                final double oldWidth = mainStage.getWidth();
                // Example: x = 200, width 1400, pointer at screen x 150 gives newWidth 1450, and x
                // moves by 50 to 150.
                final double newWidth = deltaX + oldWidth;
                resize((newWidth), mainStage.getHeight());
                double deltaWidth = 0;
                if (newWidth >= minSize.getWidth()) {
                    // window was resized and not minimized
                    deltaWidth = newWidth - oldWidth;
                }
                final double moveOnX = mainStage.getX() - deltaWidth;
                move(moveOnX, mainStage.getY());
            } else {
                resize((t.getX() + dx), mainStage.getHeight());
            }
        }
    }

    private void handleCornersResizing(final MouseEvent t) {
        // Branch where both sides sit at the minimum; each axis may only grow.
        if (mainStage.getWidth() <= minSize.getWidth() && mainStage.getHeight() <= minSize.getHeight()) {
            if (moveHorizontally && moveVertically) {
                deltaX = mainStage.getX() - t.getScreenX();
                deltaY = mainStage.getY() - t.getScreenY();

                if (t.getX() < 0 || t.getY() < 0) {
                    final double newWidth = deltaX + mainStage.getWidth();
                    final double newHeight = deltaY + mainStage.getHeight();
                    resize(newWidth, newHeight);
                    // Each axis moves to the pointer only if resize accepted the new size on that
                    // axis, so a refused dimension keeps its edge in place.
                    move(newWidth >= minSize.getWidth() ? t.getScreenX() : mainStage.getX(),
                            newHeight >= minSize.getHeight() ? t.getScreenY() : mainStage.getY());
                }
            } else if (moveHorizontally) {
                deltaX = mainStage.getX() - t.getScreenX();
                final double newWidth = deltaX + mainStage.getWidth();
                resize(newWidth, t.getY() + dy);
                if (newWidth >= minSize.getWidth()) {
                    move(t.getScreenX(), mainStage.getY());
                }
            } else if (moveVertically) {
                deltaY = mainStage.getY() - t.getScreenY();
                final double newHeight = deltaY + mainStage.getHeight();
                resize(t.getX() + dx, newHeight);
                if (newHeight >= minSize.getHeight()) {
                    move(mainStage.getX(), t.getScreenY());
                }
            } else if (t.getX() + dx - mainStage.getWidth() >= 0 && t.getY() + dy - mainStage.getHeight() >= 0) {
                resize((t.getX() + dx), (t.getY() + dy));
            }
        } else if (mainStage.getWidth() >= minSize.getWidth() && mainStage.getHeight() >= minSize.getHeight()) {
            if (moveHorizontally && moveVertically) {
                deltaX = mainStage.getX() - t.getScreenX();
                deltaY = mainStage.getY() - t.getScreenY();

                final double oldWidth = mainStage.getWidth();
                final double oldHeight = mainStage.getHeight();
                final double newWidth = deltaX + mainStage.getWidth();
                final double newHeight = deltaY + mainStage.getHeight();
                resize(newWidth, newHeight);

                double deltaWidth = 0;
                double deltaHeight = 0;
                // A side under the minimum was refused by resize, so its delta stays 0 and the
                // origin does not move on that axis.
                if (newHeight >= minSize.getHeight()) {
                    // window was resized and not minimized
                    deltaHeight = newHeight - oldHeight;
                }
                if (newWidth >= minSize.getWidth()) {
                    // window was resized and not minimized
                    deltaWidth = newWidth - oldWidth;
                }
                final double moveOnX = mainStage.getX() - deltaWidth;
                final double moveOnY = mainStage.getY() - deltaHeight;
                move(moveOnX, moveOnY);
            } else if (moveHorizontally && !moveVertically) {
                deltaX = mainStage.getX() - t.getScreenX();
                final double oldWidth = mainStage.getWidth();
                final double newWidth = deltaX + oldWidth;
                resize(newWidth, t.getY() + dy);

                double deltaWidth = 0;
                if (newWidth >= minSize.getWidth()) {
                    // window was resized and not minimized
                    deltaWidth = newWidth - oldWidth;
                }
                final double moveOnX = mainStage.getX() - deltaWidth;
                move(moveOnX, mainStage.getY());
            } else if (!moveHorizontally && moveVertically) {
                deltaX = mainStage.getX() - t.getScreenX();
                deltaY = mainStage.getY() - t.getScreenY();

                final double oldHeight = mainStage.getHeight();
                final double newHeight = deltaY + oldHeight;
                resize(t.getX() + dx, newHeight);

                double deltaHeight = 0;
                if (newHeight >= minSize.getHeight()) {
                    // window was resized and not minimized
                    deltaHeight = newHeight - oldHeight;
                }
                final double moveOnY = mainStage.getY() - deltaHeight;
                move(mainStage.getX(), moveOnY);
            } else {
                // South-east corner: both sides follow the pointer plus the press offsets, with no
                // origin change.
                resize((t.getX() + dx), (t.getY() + dy));
            }
        }
    }

    /**
     * Each side is applied on its own and only if it meets minSize; a smaller request leaves that
     * side as it is. The movement branches mirror this with their own minimum checks.
     */
    private void resize(final double width, final double height) {

        if (width >= minSize.getWidth()) {
            mainStage.setWidth(width);
        }
        if (height >= minSize.getHeight()) {
            mainStage.setHeight(height);
        }
    }

    private void move(final double x, final double y) {
        mainStage.setX(x);
        mainStage.setY(y);
    }

    /**
     * Performs the maximize/restore operations
     */
    public void handleMaximizeRestore() {
        // Toggles between the maximized and the saved bounds.
        if (isWindowMaximized()) {
            restoreWindow();
        } else {
            maximizeWindow();
        }

    }

    private void restoreWindow() {
        // Clearing the flag first notifies listeners and re-enables border handling before the
        // geometry is restored.
        maximized.setValue(false);
        resize(oldWidth, oldHeight);

        // Both saved coordinates at Integer.MIN_VALUE mean no known position, so the window is
        // centered on screen.
        if (Integer.MIN_VALUE == oldX && Integer.MIN_VALUE == oldY) {
            mainStage.centerOnScreen();
        } else {
            move(oldX, oldY);
        }
    }

    /**
     * Checks if window is maximized
     * 
     * @return true if the window is maximized
     */
    public boolean isWindowMaximized() {
        return maximized.getValue();
    }

    /**
     * Sets the flag and saves the current bounds, with the size cut to int, before changing the
     * geometry, so restore can return to them.
     */
    private void maximizeWindow() {
        maximized.setValue(true);
        oldX = mainStage.getX();
        oldY = mainStage.getY();
        oldHeight = (int) mainStage.getHeight();
        oldWidth = (int) mainStage.getWidth();
        // The first screen that overlaps the current window supplies the visual bounds to fill.
        final ObservableList<Screen> screens = Screen.getScreensForRectangle(mainStage.getX(), mainStage.getY(),
                mainStage.getWidth(), mainStage.getHeight());
        final Rectangle2D bounds = screens.get(0).getVisualBounds();

        // Moves before resizing so the window fills the target screen's visual area from its
        // top-left.
        move((int) bounds.getMinX(), (int) bounds.getMinY());
        resize((int) bounds.getWidth(), (int) bounds.getHeight());
    }

    /**
     * Returns previous dimension of the window
     * 
     * @return the dimension before maximizing
     */
    public Dimension2D getPreviousDimension() {
        // Size as saved when maximizing or through setRestoreDimension, truncated to whole pixels.
        return new Dimension2D(oldWidth, oldHeight);
    }

    /**
     * Returns previous position of the window
     * 
     * @return the position before maximizing
     */
    public Point2D getPreviousPosition() {
        return new Point2D(oldX, oldY);
    }

    /**
     * Sets new restore dimension and position of the maximized window
     * 
     * @param restoreDimension
     *            the dimension to restore to
     * @param restorePosition
     *            the position to restore to
     */
    public void setRestoreDimension(final Dimension2D restoreDimension, final Point2D restorePosition) {
        // Records the bounds a later restore returns to and flags the window as maximized, without
        // moving or resizing the stage.
        this.oldWidth = (int) restoreDimension.getWidth();
        this.oldHeight = (int) restoreDimension.getHeight();
        maximized.setValue(true);
        this.oldX = restorePosition.getX();
        this.oldY = restorePosition.getY();
    }

    /**
     * Performs resize to previous dimension and position. There will be also added offset on X position.
     * 
     * @param event
     *            the mouse event that triggered the restore
     */
    public void resizeToPreviousDimensions(final MouseEvent event) {
        // Drag-to-restore: the window shrinks back to the saved size. When the pointer is in the
        // right half of the screen, the window's right edge is aligned with the screen's right
        // edge.
        maximized.setValue(false);
        resize(oldWidth, oldHeight);
        final ObservableList<Screen> screens = Screen.getScreensForRectangle(mainStage.getX(), mainStage.getY(),
                mainStage.getWidth(), mainStage.getHeight());
        final Rectangle2D bounds = screens.get(0).getVisualBounds();
        if (event.getScreenX() > bounds.getMinX() + bounds.getWidth() / 2) {
            move((int) (bounds.getMaxX() - oldWidth), mainStage.getY());
            // Example: screen width 1920 at x 0, oldWidth 1280, pointer at 1500: the window moves
            // to x = 640 and the offset becomes 1500 - 1920 + 1280 = 860, so the next drag at 1500
            // keeps x at 640 under the pointer.
            xWindowOffset = event.getSceneX() - bounds.getWidth() + oldWidth;
        }
    }

    /**
     * Makes the window movable by dragging the given node
     * 
     * @param root
     *            the node used to drag the window
     */
    @SuppressWarnings("checkstyle:WhitespaceAround")
    public void makeParentMovable(final Parent root) {
        root.setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(final MouseEvent event) {
                // Remembers where inside the scene the drag started.
                xWindowOffset = event.getSceneX();
                yWindowOffset = event.getSceneY();
            }
        });
        root.setOnMouseDragged(new EventHandler<MouseEvent>() {
            @Override
            public void handle(final MouseEvent event) {
                // While maximized, the first drag only restores the saved size. maximized is then
                // false, so the following drags move the window with the grab point kept under the
                // pointer.
                if (isWindowMaximized()) {
                    resizeToPreviousDimensions(event);
                } else {
                    mainStage.setX(event.getScreenX() - xWindowOffset);
                    mainStage.setY(event.getScreenY() - yWindowOffset);
                }
            }
        });
    }

}
