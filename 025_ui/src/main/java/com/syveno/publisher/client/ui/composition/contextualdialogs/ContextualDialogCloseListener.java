package com.syveno.publisher.client.ui.composition.contextualdialogs;

/**
 * Interface to implement by object which are interested in this Contextual dialog closing (either by finishing transactions or just want to know when the dialog is
 * closed)
 */
public interface ContextualDialogCloseListener {
    /**
     * Implement this method in order to be notified when this contextual dialog is closed
     */
    void contextualDialogClosed();
}
