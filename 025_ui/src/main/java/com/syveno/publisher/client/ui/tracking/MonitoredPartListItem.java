/*
 * Adapts one part of a monitored print request to the PartListItem view contract. The display name
 * is fixed when the item is built. State, progress, times, rank and queue id are read from the
 * monitor on every call, so each getter shows the part's current status without caching or a
 * refresh step.
 */
package com.syveno.publisher.client.ui.tracking;

import com.syveno.publisher.client.data.feedback.PrintState;
import com.syveno.publisher.client.data.feedback.PrintStateHints;
import com.syveno.publisher.client.data.feedback.PrintStatus;
import com.syveno.publisher.client.logic.api.print.PrintRequestMonitor;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.Date;

public class MonitoredPartListItem implements PartListItem {

	public static final String JSA_DETAILED_STATUS_SUBMISSION_ERROR = "SubmissionError";
	public static final String JSA_DETAILED_STATUS_JOB_LOST = "Timeout";
	public static final String DETAILED_STATUS_WF_FIT_PROBLEM = "USER003";
	public static final String DETAILED_STATUS_JOB_ABORTED_BY_USER = "MSGIDJobAbortedByUser";
	
	private PrintRequestMonitor monitor;
	private int index;
	private String name;
	private String optionalDetailedInfo;
	
	/**
	 * Built by MonitoredRequestListItem.getPart with a zero-based index. The displayed part number
	 * is index + 1, so index 0 of a 3-part request passes 1 and 3 to the translated
	 * "submission.delivery.name" pattern. That text is appended to the request name after a space.
	 */
	MonitoredPartListItem(PrintRequestMonitor monitor, int index) {
		this.monitor = monitor;
		this.index = index;
		String requestName = monitor.getRequestName();
		int partNumber = index + 1;
		int partCount = monitor.getPartCount();
		String partString = TranslationUtilities.getString("submission.delivery.name", new Object[] { Integer.valueOf(partNumber), Integer.valueOf(partCount) });
		name = requestName + " " + partString;
		optionalDetailedInfo = null;
	}
	
	public PrintRequestMonitor getPrintRequestMonitor() {
		return monitor;
	}
	
	public int getPartIndex() {
		return index;
	}
	
	public String getName() {
		return name;
	}
	
	public PrintState getState() {
		PrintStatus printStatus = monitor.getPartStatus(index);
		return printStatus.getState();
	}
	
	public int getSubmittedPercentage() {
		PrintStatus printStatus = monitor.getPartStatus(index);
		return printStatus.getSubmittedPercentage();
	}
	
	/**
	 * Returns -1 when the part status has no hints or no JobRank hint, and otherwise the hint's
	 * int value. The cast expects the JobRank hint to hold an Integer.
	 */
	public int getRank() {
		int partRank = -1;
		PrintStateHints hints = monitor.getPartStatus(index).getPrintStateHints();
		if (hints != null) {
			Integer rankFromHint = (Integer)hints.getHint(PrintStateHints.Key.JobRank);
			if (rankFromHint != null) partRank = rankFromHint.intValue();
		}
		return partRank;
	}
	
	public Date getSubmittedTime() {
		PrintStatus printStatus = monitor.getPartStatus(index);
		return printStatus.getSubmittedTime();
	}
	
	public Date getConcludedTime() {
		PrintStatus printStatus = monitor.getPartStatus(index);
		return printStatus.getConcludedTime();
	}
	
	public String getQueueId() {
		return monitor.getPartQueueId(index);
	}
	
	public String getOptionalDetailedStatus() {
		return null;
	}
	
	/**
	 * optionalDetailedInfo is set to null in the constructor and not reassigned in this class, so
	 * this returns null.
	 */
	public String getOptionalToolTipInfo() {
		return optionalDetailedInfo;
	}
	
}
