package com.syveno.publisher.client.ui.resources;

import java.awt.Dimension;
import java.awt.Point;

/**
 * The UI settings
 * 
 */
public class ApplicationUISettings {
    /**
     * The strategy of positioning main window, when the application is opened
     */
    public enum PositioningMode {
        /**
         * Center the window relatively to the screen
         */
        Center, /**
         * Place it relatively to the {@link ApplicationUISettings#customPosition}
         */
        Custom;
    }

    /**
     * @return the {@link PositioningMode}
     */
    public PositioningMode getPositioningMode() {
        // Defaults to Center.
        return positioningMode;
    }

    /**
     * Set the {@link PositioningMode} used to open the main window when the application is opened
     */
    public void setPositioningMode(PositioningMode positioningMode) {
        // Custom mode makes the window be placed at customPosition.
        this.positioningMode = positioningMode;
    }

    /**
     * Get the custom position, if the {@link #getPositioningMode()} is {@link PositioningMode#Custom}
     * 
     * @return the customPosition
     */
    public Point getCustomPosition() {
        // Only meaningful in Custom mode. Defaults to (0, 0).
        return customPosition;
    }

    /**
     * Set the custom positioning of the main window, when the application is opened, if the {@link #getPositioningMode()} is
     * {@link PositioningMode#Custom}
     */
    public void setCustomPosition(Point customPosition) {
        // The Point is stored by reference, not copied. Changing the caller's object later changes
        // this setting too.
        this.customPosition = customPosition;
    }

    /**
     * @return the size of the main window, when the application is opened
     */
    public Dimension getWindowSize() {
        // Returns the stored Dimension itself. Mutating it alters the setting for every later
        // reader.
        return windowSize;
    }

    /**
     * Set the size of the main window, when the application is opened
     */
    public void setWindowSize(Dimension size) {
        // Stored by reference, like the other Point and Dimension setters.
        this.windowSize = size;
    }

    /**
     * @return true if the main window can be moved
     */
    public boolean isMovable() {
        return movable;
    }

    /**
     * Set whether the application is movable
     */
    public void setMovable(boolean movable) {
        this.movable = movable;
    }

    /**
     * @return true if the main window can be resized
     */
    public boolean isResizable() {
        return resizable;
    }

    /**
     * Set whether the application is resizable
     */
    public void setResizable(boolean resizable) {
        this.resizable = resizable;
    }

    /**
     * @return the minimal window size
     */
    public Dimension getMinimalWindowSize() {
        // The default equals the default window size (960 x 720), so the main window opens at its
        // minimum size unless one of them is changed.
        return minimalWindowSize;
    }

    /**
     * Set the minimal window size
     */
    public void setMinimalWindowSize(Dimension minimalWindowSize) {
        this.minimalWindowSize = minimalWindowSize;
    }

    /**
     * @return the documentSettingsWindowShift, the value of pixes to translate the documentSettingsWindow depending on its
     *         main (on the left)
     */
    public Point getDocumentSettingsWindowShift() {
        // Defaults to (-15, 5). With the AWT y axis pointing down, that is 15 pixels left and 5
        // pixels down from the main window.
        return documentSettingsWindowShift;
    }

    /**
     * Set the documentSettingsWindowShift, the value of pixes to translate the documentSettingsWindow depending on its
     * main (on the left)
     * 
     * @param documentSettingsWindowShift the delta x and delta y, in pixels, to apply to position the window
     */
    public void setDocumentSettingsWindowShift(Point documentSettingsWindowShift) {
        this.documentSettingsWindowShift = documentSettingsWindowShift;
    }

    /**
     * @return the jobCompositionWindowShift
     */
    public Point getJobCompositionWindowShift() {
        // Defaults to (15, -4), which is 15 pixels right and 4 pixels up from the main window.
        return jobCompositionWindowShift;
    }

    /**
     * Set the jobCompositionWindowShift, the value of pixes to translate the jobCompositionWindow depending on its main (on
     * the right)
     * 
     * @param jobCompositionWindowShift the delta x and delta y, in pixels, to apply to position the window
     */
    public void setJobCompositionWindowShift(Point jobCompositionWindowShift) {
        // Stored by reference, so later mutation of the argument moves the window shift as well.
        this.jobCompositionWindowShift = jobCompositionWindowShift;
    }

    /** Strategy used to position the main window, when opening the application */
    private PositioningMode positioningMode = PositioningMode.Center;

    /** Position used, if {@link #positioningMode} is {@link PositioningMode#Custom} */
    private Point customPosition = new Point(0, 0);

    /** Size used */
    private Dimension windowSize = new Dimension(960, 720);

    /** Minimal window size */
    private Dimension minimalWindowSize = new Dimension(960, 720);

    /** Is the main window movable */
    private boolean movable = true;

    /** Is the main window resizable */
    private boolean resizable = true;

    /** Position of jobComposition window, if opened */
    private Point jobCompositionWindowShift = new Point(15, -4);

    /** Position of document setting window, if opened */
    private Point documentSettingsWindowShift = new Point(-15, 5);
}
