/*
 * Feeder monitor that reports no feeders and no changes; cancelling it does nothing.
 */
package com.syveno.publisher.client.logic.status;

import com.syveno.publisher.client.data.feedback.FeederMonitor;
import com.syveno.publisher.client.data.feedback.FeederStatus;
import com.syveno.publisher.client.data.feedback.FeederStatusItem;

class EmptyFeederMonitor implements FeederMonitor {

	public FeederStatusItem[] getAvailableFeederStatusItems() {
		// The feeder status items are still listed here, even though getFeederStatuses never
		// returns a feeder.
		return new FeederStatusItem[]{
			FeederStatusItem.FeederType,
			FeederStatusItem.FeederState,
			FeederStatusItem.MediaName,
			FeederStatusItem.FeederType,
			FeederStatusItem.MediaSize	
		};
	}

	@Override
	public FeederStatus[] getFeederStatuses() {
		// Each call returns a new empty array, never null.
		return new FeederStatus[0];
	}

	@Override
	public boolean hasAnyFeederStatusChanged() {
		return false;
	}

	@Override
	public void cancelMonitor() {
	}

}
