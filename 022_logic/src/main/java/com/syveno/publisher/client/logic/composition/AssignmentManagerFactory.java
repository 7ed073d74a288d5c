/*
 * Stores a printer name and builds a new PublisherAssignmentManager for it on each create call.
 */
package com.syveno.publisher.client.logic.composition;

import com.syveno.publisher.client.logic.api.AssignmentManager;

public class AssignmentManagerFactory {
	
	private String printerName;
	
	public AssignmentManagerFactory(String printerName) {
		this.printerName = printerName;
	}
	
	public AssignmentManager create() {
		return new PublisherAssignmentManager(this.printerName);
	}

}
