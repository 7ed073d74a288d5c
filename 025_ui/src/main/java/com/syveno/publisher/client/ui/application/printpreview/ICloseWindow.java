package com.syveno.publisher.client.ui.application.printpreview;

/**
 * Interface containing a method used for closing window.
 *
 */
public interface ICloseWindow {

    /**
     * Close a window.
     */
    void close();
}
