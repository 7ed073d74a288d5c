/*
 * Read-only view of one print request for the tracking list, with its parts reachable by
 * zero-based index through getPart.
 */
package com.syveno.publisher.client.ui.tracking;

import com.syveno.publisher.client.data.feedback.PrintRequestState;

import java.util.Date;

public interface RequestListItem {

	public int getRank();
	public String getName();
	public PrintRequestState getState();
	public int getSubmittedPercentage();
	public Date getSubmittedTime();
	public Date getConcludedTime();
	public int getPartCount();
	public PartListItem getPart(int index);
	public int getNumberOfPrintedPages();
	
}
