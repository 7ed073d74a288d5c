package com.syveno.publisher.client.ui.application.jobHistory.tableCell;

import com.syveno.publisher.client.ui.application.TooltipTableCell;
import com.syveno.publisher.client.ui.tracking.MonitoredRequestListModelFx;

/**
 * Shows a number.
 */
public class IntegerTableCell extends TooltipTableCell<MonitoredRequestListModelFx.JobData, Integer> {

	private static final String EMPTY_STRING = "";

	@Override
	public void updateItem(Integer item, boolean empty) {
		super.updateItem(item, empty);
		if (!empty && item != null) {
			setText(item.toString());
		} else {
			setText(EMPTY_STRING);
			setGraphic(null);
		}
	}
}
