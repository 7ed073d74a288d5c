/*
 * Tells a standalone printer apart from a print server in the system configuration.
 */
package com.syveno.common.api.configuration;

public enum CommonPrintSystemType
{
	Printer,

	PrintServer;

	private static final long serialVersionUID = 8388239391009805956L;
}
