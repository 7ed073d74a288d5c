/*
 * Read-only view of one part of a print request for the tracking list; MonitoredPartListItem fills
 * it from a live monitor.
 */
package com.syveno.publisher.client.ui.tracking;

import com.syveno.publisher.client.data.feedback.PrintState;

import java.util.Date;

public interface PartListItem {

	public int getRank();
	public String getName();
	public PrintState getState();
	public int getSubmittedPercentage();
	public Date getSubmittedTime();
	public Date getConcludedTime();
	public String getQueueId();
	public String getOptionalDetailedStatus();
	public String getOptionalToolTipInfo();
	
}
