/*
 * Describes the discrete top folded packet setting, where the caller supplies the default value,
 * display names, supported values and setting name.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.TopFoldedPacket;

import java.util.Map;

public class TopFoldedPacketTraits extends PublisherDiscreteSettingTraits<TopFoldedPacket.Value, TopFoldedPacketTraits>
{
    /**
     * The constructor forwards its arguments without change.
     */
    public TopFoldedPacketTraits(TopFoldedPacket.Value defaultValue, Map<TopFoldedPacket.Value, String> settingValueNames, TopFoldedPacket.Value[] supportedValues, String settingName)
    {
        super(defaultValue, settingValueNames, supportedValues, settingName);
    }
}
