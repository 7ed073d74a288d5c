package com.syveno.publisher.client.logic.able;

import com.syveno.publisher.client.logic.api.AutoBehaviorManager;
import com.syveno.publisher.client.logic.api.SpecificationManager;
import com.syveno.publisher.client.logic.api.StatusManager;

/**
 * The factory used to instantiate the AB manager used in Publisher.
 * 
 */
public class AutoBehaviorManagerFactory {

    /**
     * Creates a new factory with the given printer name which will be used to specify the printer
     * on which want to use the AB module.
     * 
     * @param printerName
     *            the name of the printer used to launch the AB module
     */
    public AutoBehaviorManagerFactory(final String printerName) {
        // The name is not validated; a null or unknown printer shows up only when create builds
        // the manager.
        this.printerName = printerName;
    }

    /**
     * Create a new AutoBehavior manager with the given status manager and specification manager. At
     * the manager is instantiated, the native AB Api of Publisher is created.
     * 
     * @param statusManager
     *            the status manager used to retrieve the waiting queue and the current printer used
     *            by Publisher.
     * @param specificationManager
     *            the specification manager which holds all the properties to apply to the current
     *            printer used by Publisher.
     * @return an AutoBehavior manager available to generate requests.
     * @throws UnsatisfiedLinkError
     *             if the corresponding native library has not been found.
     */
    public AutoBehaviorManager create(final StatusManager statusManager,
            final SpecificationManager specificationManager) throws UnsatisfiedLinkError {
        // Each call builds a new manager, and with it a new native AB API; nothing is cached here.
        // UnsatisfiedLinkError is an Error, so it propagates unchecked when the native library is
        // missing.
        return new PublisherAutoBehaviorManager(statusManager, specificationManager, printerName);
    }

    /**
     * the name of the printer linked to a specific AB manager in order to know which drivers to
     * launch to create a AB native api.
     */
    private String printerName;
}
