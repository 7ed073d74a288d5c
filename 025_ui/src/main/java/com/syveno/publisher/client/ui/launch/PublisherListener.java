package com.syveno.publisher.client.ui.launch;

import java.util.List;
import java.util.Map;

/**
 * Listener class for monitoring the state of the Publisher application.
 * This class is an observer for different actions inside publisher.
 *
 */
public interface PublisherListener {
	
	/**
	 * Call this method when Publisher's login form succeeded.
	 * 
	 * @param printerList the list of the selected printers.
	 * @param obisStatuses the status of all the drivers.
	 * @param args the command line arguments.
	 */
	public abstract void publisherLoggedIn(List<String> printerList,Map<String,String> obisStatuses, String[] args);
	
	/**
	 * Call this method to inform the login form that the publisher logged out of the login form.
	 */
	public abstract void publisherLoggedOut();
	
	/**
	 * The system is exiting.
	 */
	public abstract void publisherExiting();
	
	/**
	 * Call this method when the back button pressed on the login form in order to recreate the printer list.
	 */
	public abstract void recreatePrinterList(List<String> printerList);
}
