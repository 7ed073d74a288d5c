/*
 * Turns a stored job time string into the platform's default date/time text inside a
 * tooltip-capable job-history cell, and clears empty cells.
 */
package com.syveno.publisher.client.ui.application.jobHistory.tableCell;

import com.syveno.publisher.client.ui.application.TooltipTableCell;
import com.syveno.publisher.client.ui.tracking.MonitoredRequestListModelFx;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class JobTimeTableCell extends TooltipTableCell<MonitoredRequestListModelFx.JobData, String> {

	private static final String EMPTY_STRING = "";
	private static final String DATE_FORMAT = "MMM dd, yyyy hh:mm:ss a";

	@Override
	public void updateItem(String item, boolean empty) {
		super.updateItem(item, empty);

		if (!empty) {
			// Parse the stored time string and display it in the default date/time format.
			DateFormat displayFormat = DateFormat.getDateTimeInstance();
			SimpleDateFormat getFormat = new SimpleDateFormat(DATE_FORMAT);
			
			String displayString = "";
			// Parsing uses the default locale, so the month abbreviation must match it. A string
			// that fails to parse prints a stack trace and leaves the cell text blank.
			try {
				Date date = getFormat.parse(item);
				displayString = displayFormat.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			setText(displayString);
			
		} else {
			// Both text and graphic are cleared so a reused cell keeps nothing from its previous
			// row.
			setText(EMPTY_STRING);
			setGraphic(null);
		}
	}

}
