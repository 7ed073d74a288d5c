package com.syveno.publisher.client.ui.application.floatingWindow;

/**
 * Interface implemented by dialog windows such as Tray Info Dialog, Settings Dialog etc. to close 
 *  "Last Launched Jobs" view when dialog is opened.
 *
 */
public interface DialogWindowClosesJobHistory {
	
	/**
	 * Implementations close the job history view before showing themselves.
	 */
	abstract void showWindow();

}
