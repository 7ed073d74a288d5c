package com.syveno.publisher.client.logic.composition;

import com.syveno.publisher.client.logic.api.AssignmentManager;
import com.syveno.publisher.client.logic.api.JobCompositionManager;

/**
 * This class instantiates a JobCompositionManager.
 */
public class JobCompositionManagerFactory {

    /**
     * This method creates a new JobCompositionManager
     * @param assignmentManager the assignment manager
     * @param printerName the printer name
     * @return a new JobCompositionManager
     */
    public JobCompositionManager create(final AssignmentManager assignmentManager, String printerName) {
        // Every manager gets its own new interpretation manager, and both are bound to the same
        // printer name.
        return new PublisherJobCompositionManager(assignmentManager, new PublisherInterpretationManager(printerName), printerName);
    }
}
