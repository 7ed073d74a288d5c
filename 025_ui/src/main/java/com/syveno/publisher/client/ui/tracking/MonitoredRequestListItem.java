package com.syveno.publisher.client.ui.tracking;

import com.syveno.publisher.client.data.feedback.PrintRequestState;
import com.syveno.publisher.client.data.feedback.PrintRequestStatus;
import com.syveno.publisher.client.logic.api.print.PrintRequestMonitor;

import java.util.Date;

/**
 * Request-level view that holds no state of its own. Every call queries the monitor again, so
 * results reflect its current status.
 */
public class MonitoredRequestListItem implements RequestListItem {

	private PrintRequestMonitor requestMonitor;

	public MonitoredRequestListItem(PrintRequestMonitor requestMonitor) {
		this.requestMonitor = requestMonitor;
	}

	public PrintRequestMonitor getPrintRequestMonitor() {
		return requestMonitor;
	}

	public String getName() {
		String name = requestMonitor.getRequestName();
		return name;
	}

	public PrintRequestState getState() {
		PrintRequestStatus status = requestMonitor.getRequestStatus();
		PrintRequestState state = status.getState();
		return state;
	}

	public int getSubmittedPercentage() {
		PrintRequestStatus status = requestMonitor.getRequestStatus();
		int submittedPercentage = status.getSubmittedPercentage();
		return submittedPercentage;
	}

	public Date getSubmittedTime() {
		PrintRequestStatus status = requestMonitor.getRequestStatus();
		Date submittedTime = status.getSubmittedTime();
		return submittedTime;
	}

	public Date getConcludedTime() {
		PrintRequestStatus status = requestMonitor.getRequestStatus();
		Date concludedTime = status.getConcludedTime();
		return concludedTime;
	}

	public int getPartCount() {
		int partCount = requestMonitor.getPartCount();
		return partCount;
	}

	/**
	 * Builds a new part item on each call, so repeated calls for the same index return distinct
	 * objects. The index is not range-checked here.
	 */
	public PartListItem getPart(int index) {
		PartListItem part = new MonitoredPartListItem(requestMonitor, index);
		return part;
	}

	/**
	 * A request's rank is the rank of its first part, index 0.
	 */
	public int getRank() {
		return getPart(0).getRank();
	}
	
	public int getNumberOfPrintedPages() {
		return requestMonitor.getNumberOfPrintedPages();
	}
	

}
