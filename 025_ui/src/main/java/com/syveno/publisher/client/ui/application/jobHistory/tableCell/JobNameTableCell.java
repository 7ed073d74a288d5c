package com.syveno.publisher.client.ui.application.jobHistory.tableCell;

import javafx.scene.control.OverrunStyle;

/**
 * Shows a job name; a name too long for the column is cut in its middle, so that its start and
 * its extension stay visible, and the tooltip gives it whole.
 */
public class JobNameTableCell extends SimpleStringJobTableCell {

	public JobNameTableCell() {
		setTextOverrun(OverrunStyle.CENTER_ELLIPSIS);
	}
}
