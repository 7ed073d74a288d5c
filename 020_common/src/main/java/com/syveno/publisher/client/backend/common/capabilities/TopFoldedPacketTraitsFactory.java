/*
 * Provides traits for the top folded packet setting by configuring the generic traits factory with
 * the setting's values, its setting class and its traits class, adding no overrides of its own.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.publisher.client.data.setting.definition.TopFoldedPacket;
import com.syveno.publisher.client.data.setting.traits.TopFoldedPacketTraits;

/**
 * Top folded packet traits factory.
 */
public class TopFoldedPacketTraitsFactory
    extends GenericSettingTraitsFactory<TopFoldedPacket.Value, TopFoldedPacketTraits, TopFoldedPacket> {
    /**
     * Constructor.
     */
    public TopFoldedPacketTraitsFactory() {
        // Hands the base every declared TopFoldedPacket value, together with the setting class and
        // the traits class it is to build.
        super(TopFoldedPacket.Value.values(), TopFoldedPacket.class, TopFoldedPacketTraits.class);
    }
}
