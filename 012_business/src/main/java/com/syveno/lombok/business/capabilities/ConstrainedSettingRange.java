package com.syveno.lombok.business.capabilities;

import com.syveno.lombok.business.settings.SettingValue;

/**
 * A setting range that also exposes its constraints and a default value.
 */
public interface ConstrainedSettingRange extends SettingRange {

	/**
	 * @return the constraints associated to this range.
	 */
	SettingConstraint[] getConstraints();

	/**
	 * @return the defaultValue of the Range.
	 */
	SettingValue getDefaultSettingValue();

}
