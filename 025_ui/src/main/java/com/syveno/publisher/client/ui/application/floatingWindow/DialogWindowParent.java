/*
 * Dialog stage base: showing it first closes any open job history view, then shows this stage and
 * makes the main window root ignore mouse input.
 */
package com.syveno.publisher.client.ui.application.floatingWindow;

import com.syveno.publisher.client.ui.application.jobHistory.JobHistoryViewManager;

import javafx.stage.StageStyle;

/**
 * This is a standard dialog window parent.
 *  
 *
 */
public class DialogWindowParent extends DragAndDropModularStage implements DialogWindowClosesJobHistory {
	
	/**
	 * The style goes unchanged to DragAndDropModularStage, which also adds the F1 help key
	 * handler.
	 */
	public DialogWindowParent(StageStyle style) {
		super(style);
	}
	
	@Override
	public void showWindow() {
		JobHistoryViewManager.closeJobHistoryViewIfOpened();
		super.showWindow();
	}
	
}
