package com.syveno.lombok.business.capabilities;

import com.syveno.lombok.business.settings.SettingValue;

import java.io.Serializable;

/**
 * Range of values for a setting.
 * Each setting of capabilities is associated with a range of values.
 */
public interface SettingRange extends Serializable {

	/**
	 * @return true if the range is empty; false otherwise.
	 */
	boolean isEmpty();

	/**
	 * @return true if the specified setting value is in this span; false otherwise.
	 */
	boolean containsSettingValue(SettingValue value);
}
