package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;

import java.util.HashMap;

public class FoldPacketLengthDiscreteTraits
		extends PublisherDiscreteSettingTraits<Integer, FoldPacketLengthDiscreteTraits> {

	public FoldPacketLengthDiscreteTraits(Integer defaultValue, Integer[] supportedValues, String settingName) {
		// No name map is needed because getValueName renders each length as its decimal text, so
		// 297 becomes "297".
		super(defaultValue, new HashMap<>(), supportedValues, settingName);
	}

	/**
	 * Convert a value to a readable string.
	 * 
	 * @param value Integer for packet length value
	 * @return the value as a string
	 */
	@Override
	public String getValueName(Integer value) {
		return value.toString();
	}
}
