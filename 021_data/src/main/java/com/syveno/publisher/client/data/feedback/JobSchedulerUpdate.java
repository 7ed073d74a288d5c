package com.syveno.publisher.client.data.feedback;

import java.util.List;

/**
 * Interface declaring properties of an incremental update for the scheduling service.
 */
public interface JobSchedulerUpdate {
	/**
	 * Possible values for an incremental update the scheduling service takes
	 */
	public static enum Type {
		/**
		 * Each update is applied in delivery order. JobsEnumerated replaces the whole list with
		 * all existing jobs. Insert, remove, update and move use the from and to indices, which
		 * are -1 where they do not apply.
		 */
		JobsEnumerated, JobsCleared, JobInserted, JobRemoved, JobUpdated, JobMoved
	}

	/**
	 * Update value
	 */
	public Type getType();

	/**
	 * Position of the updated jobs. For non applicable updates, value will be set to -1
	 */
	public int getFromIndex();
	
	/**
	 * Inserted/Enumerated ScheduledJob instances. In case of update, this will be a single element.
	 * In case of removal this array will be empty.
	 * In case of enumerated update this array will contain all on the existing scheduled job instances.
	 */
	public List<ScheduledJob> getJobs();
	
	/**
	 * Position where to insert the next updated job. For non applicable updates, value will be set to -1
	 */
	public int getToIndex();
}
