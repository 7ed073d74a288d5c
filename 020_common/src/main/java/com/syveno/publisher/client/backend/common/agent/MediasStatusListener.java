/*
 * Callback that receives a MediasStatus when media status changes.
 */
package com.syveno.publisher.client.backend.common.agent;

import com.syveno.publisher.client.data.feedback.MediasStatus;

public interface MediasStatusListener 
{
	public void mediasStatusChanged(final MediasStatus mediaStatus);
}
