package com.syveno.publisher.client.ui.application.jobHistory.tableCell;

import com.syveno.publisher.client.ui.application.TooltipTableCell;
import com.syveno.publisher.client.ui.tracking.MonitoredRequestListModelFx;

/**
 * Shows the text as it is, with a tooltip when it is clipped.
 */
public class SimpleStringJobTableCell extends TooltipTableCell<MonitoredRequestListModelFx.JobData, String> {

	private static final String EMPTY_STRING = "";

	@Override
	public void updateItem(String item, boolean empty) {
		super.updateItem(item, empty);
		if (!empty && item != null) {
			setText(item);
		} else {
			setText(EMPTY_STRING);
			setGraphic(null);
		}
	}
}
