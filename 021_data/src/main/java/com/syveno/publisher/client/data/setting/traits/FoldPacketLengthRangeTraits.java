/*
 * Integer ranged traits for fold packet length; the constructor reorders its arguments to default,
 * range, name for PublisherRangedSettingTraits.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherRangedSettingTraits;

public class FoldPacketLengthRangeTraits
		extends PublisherRangedSettingTraits<Integer, FoldPacketLengthRangeTraits> {

	public FoldPacketLengthRangeTraits(String name, Integer[] supportedRange, Integer defValue) {
		super(defValue, supportedRange, name);
	}
}
