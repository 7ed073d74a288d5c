package com.syveno.publisher.client.data.feedback;

/**
 * Interface implemented by all ink monitoring instances.
 */
public interface InkMonitor {
	/** Get the current ink statuses. */
	public InkStatus[] getInkStatuses();

	/**
	 * Get whether the {@link #getInkStatuses() ink status} changed since its last invocation.
	 */
	public boolean hasAnyInkStatusChanged();

	/**
	 * Cancel and release all resources associated with this ink monitor.
	 */
	public void cancelMonitor();
}
