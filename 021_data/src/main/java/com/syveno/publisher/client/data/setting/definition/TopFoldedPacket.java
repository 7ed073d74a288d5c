/*
 * Holds the top-folded-packet choice as a publisher setting: one of four corners or Automatic,
 * together with a traits object.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.TopFoldedPacketTraits;

public class TopFoldedPacket extends
		PublisherSetting<TopFoldedPacket.Value, TopFoldedPacketTraits, TopFoldedPacket> {

	public enum Value {
		TopLeft,
		TopRight,
		BottomLeft,
		BottomRight,
		Automatic
	};
	
	/**
	 * This constructor is package-private, unlike the protected constructors of the other settings
	 * here, so subclasses outside this package cannot call it.
	 */
	TopFoldedPacket(TopFoldedPacket.Value value, TopFoldedPacketTraits settingTraits) {
		super(value, settingTraits);
	}

	/**
	 * The copy keeps this instance's traits and takes only the new value.
	 */
	@Override
	public TopFoldedPacket createNewValue(TopFoldedPacket.Value value) {
		return new TopFoldedPacket(value, getSettingTraits()); 
	}
}
