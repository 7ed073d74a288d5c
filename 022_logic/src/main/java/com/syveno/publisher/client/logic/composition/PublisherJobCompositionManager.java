package com.syveno.publisher.client.logic.composition;

import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.AssignmentManager;
import com.syveno.publisher.client.logic.api.InterpretationManager;
import com.syveno.publisher.client.logic.api.JobComposition;
import com.syveno.publisher.client.logic.api.JobCompositionClient;
import com.syveno.publisher.client.logic.api.JobCompositionManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * <p>JobCompositionManager is an interface between the printer and the user.</p>
 * 
 * This class contains queues that are allocated empty on initialization and
 * are then associated to a user. They are represented by a JobComposition
 * object.
 *
 */
public class PublisherJobCompositionManager implements JobCompositionManager {

    private final Map<String, JobComposition> queues;
    private String printerName;
    private final InterpretationManager interpretationManager;

    PublisherJobCompositionManager(final AssignmentManager assignmentManager,
            final InterpretationManager interpretationManager, 
            final String printerName) {
        this.interpretationManager = interpretationManager;
        this.printerName = printerName;

        // A LinkedHashMap keeps insertion order, so APPLICATION_QUEUE, created here, comes first
        // in getQueues.
        queues = new LinkedHashMap<String, JobComposition>();
        this.queues.put("APPLICATION_QUEUE", new PublisherJobComposition(printerName, "APPLICATION_QUEUE"));
    }

    /**
     * returns the job corresponding to the queue "APPLICATION_QUEUE"
     */
    public ComposedJob getComposedJob() {
        return getPublisherJobComposition().getJob();
    }

    /**
     * returns all the queue names
     */
    public Set<String> getQueues() {
    	// Returns the live key view. Later puts and removes show through it.
    	return queues.keySet();
    }

    public JobComposition getPublisherJobComposition(){
    	return queues.get("APPLICATION_QUEUE");
    }
    
    public void createJobComposition(String queueId){
    	// Replaces any composition already stored under queueId.
    	queues.put(queueId, new PublisherJobComposition(printerName, queueId));
    }

    /**
     * A user without a composition of his own (such as the hot folder user or a null user) works
     * on the application's composition.
     */
    @Override
    public JobComposition getJobComposition(String queueId){
    	JobComposition composition = queues.get(queueId);
    	return composition != null ? composition : getPublisherJobComposition();
    }
    
    public void removeJobComposition(String queueId){
    	queues.remove(queueId);
    }
    
    /**
     * Create a BackgroundJobComposition (a queue that will be directly connected
     * to an individual hotfolder).
     * @param template
     */

    public void createBackgroundJobComposition(Template template){
    	// Stored under the composition's own name, replacing any entry with that name. The
    	// template is set before the job.
    	JobComposition queue = new BackgroundJobComposition(printerName);
    	ComposedJob newJob = ComposedJobFactory.createComposedJob(printerName);
    	queue.setTemplate(template);
		queue.setJob(newJob);
    	queues.put(queue.getName(), queue);
    }

    /**
     * Assign a queue to the client, synchronized to avoid
     * assigning the same queue to 2 users.
     * If the client cannot be registered on the queue, return null.
     * @return null or the assigned JobComposition
     */
    public JobComposition assignJobComposition(final JobCompositionClient client, final boolean isHotfolderClient, final String userName) {

    	synchronized (queues) {
    		JobComposition composition;
    		// User queues are keyed by user name; hot-folder clients all share "AUTO_PRINT_QUEUE".
    		String queueToFetch = "";
    		if(!isHotfolderClient){
    			queueToFetch = userName;
    		}else{
    			queueToFetch = "AUTO_PRINT_QUEUE";
    		}
			
			composition = getJobComposition(queueToFetch);
			// Returns null when the queue is locked or held by another client name.
			if(composition.registerClient(client)){
				return composition;
			}else 
				return null;
		}
    }

    public InterpretationManager getInterpretationManager() {
        return interpretationManager;
    }
    
	/**
	 * reallocate a job to the queue managed for application
	 * @param newJob
	 */
	public void duplicateJob(ComposedJob newJob) {
		PublisherJobComposition applicationQueue = (PublisherJobComposition) queues.get("APPLICATION_QUEUE");
		// Locked before the job is set, so no client can register on the reallocated job. The lock
		// stays until removeAllDocuments.
		applicationQueue.lockComposition();
		applicationQueue.setJob(newJob);
	}
    
	/**
	 * reallocate a job to the queue for queueId
	 * @param queueId
	 * @param newJob
	 */
	public void duplicateJob(String queueId, ComposedJob newJob){
		
		// The entry must exist and be a PublisherJobComposition. A missing key throws
		// NullPointerException; any other type fails the cast.
		PublisherJobComposition queue = (PublisherJobComposition) queues.get(queueId);
		queue.lockComposition();
		queue.setJob(newJob);
	}
}
