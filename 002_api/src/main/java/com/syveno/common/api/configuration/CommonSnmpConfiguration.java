/*
 * SNMP settings: an on/off switch plus the public, private read-only and private read-write
 * community names.
 */
package com.syveno.common.api.configuration;

import com.syveno.common.api.CommonData;

public abstract interface CommonSnmpConfiguration
			extends CommonData
{
	public boolean isSnmpEnabled();

	public abstract String getPublicCommunityName();

	public abstract String getPrivateReadOnlyCommunityName();

	public abstract String getPrivateReadWriteCommunityName();
}
