/*
 * Read-only view of a print system's setup: whether it is a printer or a print server, its unit,
 * its SNMP settings, and its temp and data directory paths.
 */
package com.syveno.common.api.configuration;

import com.syveno.common.api.CommonUnit;

public abstract interface CommonPrintSystemConfiguration
{
	public abstract CommonPrintSystemType getPrintSystemType();

	public abstract CommonUnit getSystemUnit();

	public abstract CommonSnmpConfiguration getSnmpConfiguration();

	public abstract String getTempDirPath();

	public abstract String getDataDirPath();
}
