/*
 * Decodes a roll feeder's status. It treats the feeder status's media id as a roll id and resolves
 * it through a DecodedRollFeeder.
 */
package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.resources.CommonRoll;
import com.syveno.common.api.status.CommonRollFeeder;
import com.syveno.common.api.status.CommonRollFeederStatus;
import com.syveno.obis.sei.api.data.statuses.FeederStatus;

final class DecodedRollFeederStatus extends DecodedFeederStatus implements CommonRollFeederStatus {

    private final CommonRollFeeder rollFeeder;

    static final DecodedRollFeederStatus decode(final FeederStatus feederStatus, final DecodedResourceRegistry registry) {
        return new DecodedRollFeederStatus(feederStatus, registry);
    }

    /**
     * The base status is decoded first, which supplies the mediaLoaded flag used by getLoadedRoll.
     */
    private DecodedRollFeederStatus(final FeederStatus feederStatus, final DecodedResourceRegistry registry) {
        super(feederStatus);
        final String rollId = feederStatus.getMediaId();
        this.rollFeeder = DecodedRollFeeder.decode(rollId, registry);
    }

    @Override
    public CommonRollFeeder getRollFeeder() {
        return rollFeeder;
    }

    @Override
    public CommonRoll getLoadedRoll() {
        // The feeder keeps its resolved roll either way, but a loaded roll is reported only while
        // the inherited mediaLoaded flag is set; otherwise the result is null.
        return mediaLoaded ? rollFeeder.getRoll() : null;
    }

    public boolean isNormalHandling() {
        return true;
    }

}
