package com.syveno.publisher.client.ui.application.floatingWindow;

import com.syveno.publisher.client.ui.application.PublisherSelectMainStage;
import com.syveno.publisher.client.ui.application.ResizeListener;

import javafx.scene.Node;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Modality;

/**
 * This class's purpose is to handle the behaviour of floating windows. This
 * window can be moved directly by dragging it with the mouse. It also can be
 * opened at different sizes and different positions according to the instance
 * of this class.
 *
 */
public class FreeFloatingWindow extends FloatingWindow {
    private static final int HALF_PART = 2;
    private static final int ONE_HUNDRED = 100;
    /**
     * Captured once when the class loads; sizes and positions are computed against this stage.
     */
    public static final PublisherSelectMainStage mainStage = PublisherSelectMainStage.getInstance();
    private double initialX;
    private double initialY;
    private int percentOfMainStage;

    public FreeFloatingWindow(String windowTitle) {
        super(windowTitle, Modality.WINDOW_MODAL);
        // Super has already shown the window and stored its size; this computes the centered
        // position and align applies it and fixes the size.
        centerOnMainScreen();
        alignWindowWithSpecifications();
    }
    
    public FreeFloatingWindow(String title, String cssAddress) {
        this(title);
        // The stylesheet is added after the window has already been shown.
        addCss(cssAddress);
    }
    
    /**
     * Instantiates a new free floating window.
     *
     * @param windowTitle the window title
     * @param percentOfMainStage the percent of main stage
     */
    public FreeFloatingWindow(String windowTitle, int percentOfMainStage) {
        super(windowTitle, Modality.WINDOW_MODAL);
        this.percentOfMainStage = percentOfMainStage;
        // Sized before centering, so the centering uses the new size.
        setSizeInFucntionOfMainScreen(percentOfMainStage);
        centerOnMainScreen();
        alignWindowWithSpecifications();
    }

    /**
     * Change the title of the window.
     *
     * @param windowTitle
     *            the new window title
     */
    public void changeWindowTitle(String windowTitle) {
        floatingWindowTitle.setText(windowTitle);
    }

    @Override
    protected void attachListener() {
        makeWindowMovable();
    }

    /**
     * Modifies the size of this window in proportion to the size of the main
     * screen. If the min size of the application is larger than the screen, the
     * size is left unchanged. If the min size is
     * smaller than the screen, then the int passed as a parameter will be taken
     * as a percentage of the screen's width and height.
     *
     * @param mainScreenRatio
     *            the percent of the main screen's dimensions.
     */
    private void setSizeInFucntionOfMainScreen(int mainScreenRatio) {
        if (!ResizeListener.isMinSizeLargerThanScreen()) {
            // Skipped when the minimum size exceeds the screen; width and height then keep the
            // values read after showing.
            width = getPercentage(mainStage.getWidth(), mainScreenRatio);
            height = getPercentage(mainStage.getHeight(), mainScreenRatio);
        }
    }

    /**
     * Centers the view of this window at the center of the main stage.
     */
    private void centerOnMainScreen() {
        if (!ResizeListener.isMinSizeLargerThanScreen()) {
            // Example: main stage at x 100, width 1000, window width 400 gives 100 + 600 / 2 =
            // 400.
            x = mainStage.getX() + (mainStage.getWidth() - width) / HALF_PART;
            y = mainStage.getY() + (mainStage.getHeight() - height) / HALF_PART;
        }
    }

    /**
     * Gets the percentage.
     *
     * @param value
     *            the value
     * @param percentage
     *            the percentage
     * @return the percentage
     */
    private double getPercentage(double value, int percentage) {
        // Divides first, in double arithmetic: 1200 at 50 percent gives 600.
        return value / ONE_HUNDRED * percentage;
    }

    /**
     * Makes the window movable by clicking on it and interacting with the
     * mouse.
     */
    private void makeWindowMovable() {
        floatingWindow.setOnMousePressed(event -> {
            if (isMouseButtonAction(event)) {
                // Stores where the press fell inside the scene, so dragging keeps that point under
                // the cursor.
                recordInitialPosition(event);
            }
        });
        floatingWindow.setOnMouseDragged(event -> {
            if (isMouseButtonAction(event)) {
                setNewWindowPosition(event);
            }
        });
    }

    /**
     * Checks whether the action does not come from the middle mouse button.
     *
     * @param event
     *            the event
     * @return true, if is mouse button action
     */
    private boolean isMouseButtonAction(MouseEvent event) {
        // Any button other than the middle one, including right, moves the window.
        return event.getButton() != MouseButton.MIDDLE;
    }

    /**
     * Records the initial position of the mouse.
     *
     * @param event
     *            the event
     */
    private void recordInitialPosition(MouseEvent event) {
        initialX = event.getSceneX();
        initialY = event.getSceneY();
    }

    /**
     * Calculates and sets the new Window position, according to the recorded
     * initial X and Y.
     *
     * @param event
     *            the event
     */
    private void setNewWindowPosition(MouseEvent event) {
        // Screen position minus the in-scene offset recorded on press.
        setX(event.getScreenX() - initialX);
        setY(event.getScreenY() - initialY);
    }
    
    @Override
    public void reopen() {
        // Recomputed from the current main stage size; windows made without a percentage keep
        // their current size.
        if (percentOfMainStage > 0) {
            setSizeInFucntionOfMainScreen(percentOfMainStage);
        }
        centerOnMainScreen();
        alignWindowWithSpecifications();
        showWindow();	
    }
    
    protected void addCss(String addr) {
        getScene().getStylesheets().add(addr);
    }

    @Override
    public void setSPMaxes(Node sourceNode) {
        // Only called when the scroll pane exists; it is capped at the application's minimum
        // window size.
        sp.setMaxHeight(ResizeListener.getMinWindowSize().getHeight());
        sp.setMaxWidth(ResizeListener.getMinWindowSize().getWidth());
    }
}
