/*
 * Declares the save and discard callbacks for pending preference edits.
 */
package com.syveno.publisher.client.ui.application.preferences;

public interface ChangesListener {

    boolean saveChanges();
    void discardChanges();
    
}
