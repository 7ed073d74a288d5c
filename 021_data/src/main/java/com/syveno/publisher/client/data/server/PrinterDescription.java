/*
 * Immutable holder of five printer strings read through getters. Nothing is validated, so nulls
 * are stored and returned as given.
 */
package com.syveno.publisher.client.data.server;

public class PrinterDescription 
{
	/**
	 * Argument order differs from field order: firmware comes second, right after id.
	 */
	public PrinterDescription(String id, String firmware, String shortDescription, String longDescription, String location)
	{
		this.id = id;
		this.firmware = firmware;
		this.shortDescription = shortDescription;
		this.longDescription = longDescription;
		this.location = location;
	}
	
	public String getId() {
		return id;
	}
	
	public String getShortDescription() {
		return shortDescription;
	}
	
	public String getLongDescription() {
		return longDescription;
	}
	
	public String getLocation() {
		return location;
	}
	
	public String getFirmware() {
		return firmware;
	}

	private final String id;
	private final String shortDescription;
	private final String longDescription;
	private final String location;
	private final String firmware;
}
