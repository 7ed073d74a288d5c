/*
 * A checked exception that turns a comma-separated driver string into a list of driver names, kept
 * for the catcher.
 */
package com.syveno.publisher.client.ui.login.exceptions;

import java.util.ArrayList;
import java.util.List;

public class MultipleDriversException extends Exception{

	private static final String COMMA_SEPARATOR = ",";
	private static final long serialVersionUID = -1101632327301236251L;
	
	private List<String> driversInstances = new ArrayList<>();

	/**
	 * Constructor
	 * @param driversListAsString (string like "driver1,driver2,driver3")
	 */
	public MultipleDriversException(String driversListAsString){
		driversInstances = getDiscoveredDriversNames(driversListAsString);
	}
	
	public List<String> getDiscoveredDriversList(){
		return driversInstances;
	}
	
	/**
	 * The string is split on commas, each part is trimmed, and blank parts are dropped. For
	 * example, " a, ,b " gives [a, b]. A null string throws NullPointerException at split.
	 */
	private List<String> getDiscoveredDriversNames(String driversListAsString){
		List<String> driverInstances = new ArrayList<>();
		for (String driver : driversListAsString.split(COMMA_SEPARATOR)) {
			driver = driver.trim();
			if (! driver.isEmpty()) {
				driverInstances.add(driver);
			}
		}
		return driverInstances;
	}
	
}
