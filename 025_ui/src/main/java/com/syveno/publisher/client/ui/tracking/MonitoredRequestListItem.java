/*
 * Adapts a whole monitored print request to the RequestListItem view contract by delegating each
 * getter to the monitor, so values are live rather than snapshots.
 */
package com.syveno.publisher.client.ui.tracking;

import com.syveno.publisher.client.data.feedback.PrintRequestState;
import com.syveno.publisher.client.data.feedback.PrintRequestStatus;
import com.syveno.publisher.client.logic.api.print.PrintRequestMonitor;

import java.util.Date;

public class MonitoredRequestListItem implements RequestListItem {

	private PrintRequestMonitor requestMonitor;

	public MonitoredRequestListItem(PrintRequestMonitor requestMonitor) {
		this.requestMonitor = requestMonitor;
	}

	public PrintRequestMonitor getPrintRequestMonitor() {
		return requestMonitor;
	}

	public String getName() {
		return requestMonitor.getRequestName();
	}

	public PrintRequestState getState() {
		PrintRequestStatus status = requestMonitor.getRequestStatus();
		return status.getState();
	}

	public int getSubmittedPercentage() {
		PrintRequestStatus status = requestMonitor.getRequestStatus();
		return status.getSubmittedPercentage();
	}

	public Date getSubmittedTime() {
		PrintRequestStatus status = requestMonitor.getRequestStatus();
		return status.getSubmittedTime();
	}

	public Date getConcludedTime() {
		PrintRequestStatus status = requestMonitor.getRequestStatus();
		return status.getConcludedTime();
	}

	public int getPartCount() {
		return requestMonitor.getPartCount();
	}

	/**
	 * Builds a new MonitoredPartListItem on each call instead of caching one; the index is
	 * zero-based and is not range-checked here.
	 */
	public PartListItem getPart(int index) {
		return new MonitoredPartListItem(requestMonitor, index);
	}

	/**
	 * A request's rank is taken from its first part, so it is -1 whenever part 0 carries no
	 * JobRank hint.
	 */
	public int getRank() {
		return getPart(0).getRank();
	}
	
	public int getNumberOfPrintedPages() {
		return requestMonitor.getNumberOfPrintedPages();
	}
	

}
