package com.syveno.publisher.client.data.feedback;

/**
 * Interface implemented by all media monitoring instances.
 */
public interface MediaMonitor {
	/**
	 * Get the current media statuses. Basically there are no statuses, because there are either:
	 * <ul>
	 * <li>Added media: either roll or sheet.
	 * <li>Removed media: either roll or sheet.
	 * <li>Assigned media: if a media was assigned to a feeder that can be used for. This can be either sheet or roll.
	 * </ul>
	 * <p>
	 * It is the users responsibility to apply the filtering, decide which of which attributes are relevant and track or
	 * determine its own state.
	 */
	public MediasStatus getMediasStatus();

	/**
	 * Get whether the {@link #getMediasStatus() media status} changed since its last invocation.
	 * <p>
	 * It is the users responsibility to apply {@link #resetMediaStatus()} or design his code in a way that doesn't need to
	 * reset media status.
	 */
	public boolean hasMediaStatusChanged();
	
	/**
	 * Apply after {@link #hasMediaStatusChanged()}, otherwise future query to this methods will keep returning true.
	 */
	public void resetMediaStatus();

	/**
	 * Cancel and release all resources associated with this media monitor.
	 */
	public void cancelMonitor();
}
