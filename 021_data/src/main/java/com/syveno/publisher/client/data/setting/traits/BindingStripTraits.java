/*
 * Integer ranged traits for the binding strip; the constructor reorders its arguments to default,
 * range, name for PublisherRangedSettingTraits.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherRangedSettingTraits;

public class BindingStripTraits extends PublisherRangedSettingTraits<Integer, BindingStripTraits> {

	public BindingStripTraits(String name, Integer[] supportedRange, Integer defValue) {
		super(defValue, supportedRange, name);
	}
}
