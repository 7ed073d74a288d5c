/*
 * Ink monitor that always reports no ink statuses, never signals a change and ignores
 * cancellation; its array is empty, never null.
 */
package com.syveno.publisher.client.logic.status;

import com.syveno.publisher.client.data.feedback.InkMonitor;
import com.syveno.publisher.client.data.feedback.InkStatus;

class EmptyInkMonitor implements InkMonitor {

	@Override
	public InkStatus[] getInkStatuses() {
		return new InkStatus[0];
	}

	@Override
	public boolean hasAnyInkStatusChanged() {
		return false;
	}

	@Override
	public void cancelMonitor() {
	}
}
