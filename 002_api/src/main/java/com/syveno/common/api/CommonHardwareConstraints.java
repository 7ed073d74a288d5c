/*
 * A map of hardware constraints keyed by strings, using only the inherited map lookups.
 */
package com.syveno.common.api;

public interface CommonHardwareConstraints extends CommonDataMap<String, CommonHardwareConstraint>
{
}
