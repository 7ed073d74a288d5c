package com.syveno.publisher.client.data.feedback;

/**
 * Interface implemented by all scheduler monitoring instances.
 * <p>
 * A scheduler monitor delivers information on scheduled jobs as a number of {@link JobSchedulerUpdate} instances that
 * are pulled via {@link #popUpdates()}. Updates are expected to be processed in the order they are delivered.
 */
public interface JobSchedulerMonitor {
	/**
	 * Retrieve pending updates from the scheduling service.
	 */
	public JobSchedulerUpdate[] popUpdates();

	/**
	 * Cancel and release all resources associated with this scheduler monitor.
	 */
	public void cancelMonitor();
}
