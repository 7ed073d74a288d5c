/*
 * One upgrade step, run against the context's data directory.
 */
package com.syveno.publisher.client.logic.app.upgrader;

public interface Upgrader {

    void perform(UpgraderContext context) throws UpgraderException;
    
}
