package com.syveno.publisher.client.logic.api;

import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.template.Template;

import java.util.Set;

/**
 * Job composition Manager. The Manager looks after the print job composition for all possible clients. The Publisher
 * application, the job hot folder manager.
 */
public interface JobCompositionManager {

    /**
     * The first two values differ from JobComposition's ("NewComposedJob",
     * "NewAutoPrintComposedJob"). The last two match JobComposition exactly.
     */
    final static public String NEW_COMPOSED_JOB_PROPERTY = "ComposedJob";
    final static public String AUTO_PRINT_JOB_PROPERTY = "AutoPrintJob";
    final static public String UPDATE_COMPOSED_JOB_PROPERTY = "UpdateComposedJob";
    final static public String RUN_AB_REQUEST_PROPERTY = "RunAbRequest";

    ComposedJob getComposedJob();

    /**
     * @return the interpretation manager
     */
    InterpretationManager getInterpretationManager();

    JobComposition getPublisherJobComposition();

    /**
     * Returns the requested job composition. On request of this specific job composition the job composition is also locked.
     *
     * @param queueId
     * @return
     */
    JobComposition getJobComposition(String queueId);

    Set<String> getQueues();

    /**
     * @param composedJob
     */
    void duplicateJob(ComposedJob composedJob);

    /**
     * @param queueId
     * @param composedJob
     */
    void duplicateJob(String queueId, ComposedJob composedJob);

    /**
     * @param template
     */
    void createBackgroundJobComposition(Template template);

    /**
     * @param queueId
     */
    void removeJobComposition(String queueId);

    /**
     * This method is to be used for Hot Folder clients wanting to have write access to a JobComposition.
     *
     * @param client
     * @param isHotfolderClient
     * @param userName
     * @return
     */
    JobComposition assignJobComposition(JobCompositionClient client, boolean isHotfolderClient, String userName);

    /**
     * @param name
     */
    void createJobComposition(String name);
}
