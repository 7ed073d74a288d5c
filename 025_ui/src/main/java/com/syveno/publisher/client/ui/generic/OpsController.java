package com.syveno.publisher.client.ui.generic;

/**
 * Controller interface
 */
public interface OpsController {

    /**
     * Initialize default values of controller
     */
    void initDefaultValues();

    /**
     * Takes care of restoring and binding correctly settings and objects of
     * view and model when coming back to a settings' view previously configured
     */
    void reopen();
}
