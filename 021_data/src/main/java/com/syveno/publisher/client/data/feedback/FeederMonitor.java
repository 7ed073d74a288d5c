package com.syveno.publisher.client.data.feedback;

/** Interface implemented by all feeder monitoring instances. */
public interface FeederMonitor {
	/** Get the items for which we have feeder status values. */
	public FeederStatusItem[] getAvailableFeederStatusItems();

	/** Get the current statuses. */
	public FeederStatus[] getFeederStatuses();

	/**
	 * Get whether the information held in {@link #getFeederStatuses()} changed since its last invocation.
	 */
	public boolean hasAnyFeederStatusChanged();

	/**
	 * Cancel and release all resources associated with this feeder monitor.
	 */
	public void cancelMonitor();
}
