package com.syveno.publisher.client.ui.application.floatingWindow;

/**
 * Free floating window whose header bar style classes can be added and removed. Removing a class
 * that is absent changes nothing.
 */
public class StylableFreeFloatingWindow extends FreeFloatingWindow {

    public StylableFreeFloatingWindow(String windowTitle) {
        super(windowTitle);
    }

    public StylableFreeFloatingWindow(String windowTitle, int percentOfMainStage) {
        super(windowTitle, percentOfMainStage);
    }

    /**
     * Add a CSS style class to the Header Bar, so the design can be anyway.
     *
     * @param headerStyleClass The design options.
     */
    public void addHeaderStyleClass(String headerStyleClass) {
        windowHeaderBar.getStyleClass().add(headerStyleClass);
    }

    /**
     * Remove a CSS style class to the Header Bar.
     *
     * @param headerStyleClass The CSS style to remove
     */
    public void removeHeaderStyleClass(String headerStyleClass) {
        windowHeaderBar.getStyleClass().remove(headerStyleClass);
    }
}
