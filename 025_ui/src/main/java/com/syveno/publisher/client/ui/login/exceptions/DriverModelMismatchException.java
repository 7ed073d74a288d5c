/*
 * A checked exception that holds the driver name given at construction and sets no message.
 */
package com.syveno.publisher.client.ui.login.exceptions;

public class DriverModelMismatchException extends Exception{

	private static final long serialVersionUID = 7338079921646588633L;
	private String driverName;
	
	public DriverModelMismatchException(String driverName){
		this.driverName = driverName;
	}
	
	public String getDriverName(){
		return driverName;
	}
}
