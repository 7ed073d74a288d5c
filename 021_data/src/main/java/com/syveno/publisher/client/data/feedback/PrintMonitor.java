package com.syveno.publisher.client.data.feedback;

/** Monitor of a single print request part. */
public interface PrintMonitor {
	/** Returns the name of the monitored part. */
	public String getPartName();
	
	/** Returns the identification of the selected queue. */
	public String getQueueId();
	
	/** Returns the current status of the monitored part. */
	public PrintStatus getCurrentStatus();

	/**
	 * Cancel the print. The current status will be updated afterwards, possibly with cancelation result.
	 */
	public void cancelPart();
	
	/**
	 * Get the identifier of the scheduler entry created for this print part.
	 */
	public String getQueuedJobId();
}
