/*
 * Wraps a roll id as a CommonRollFeeder by resolving it to a decoded roll in the registry when the
 * object is built.
 */
package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.resources.CommonRoll;
import com.syveno.common.api.status.CommonRollFeeder;

final class DecodedRollFeeder implements CommonRollFeeder {
    
    private final CommonRoll roll;
    
    static final DecodedRollFeeder decode(final String rollId, final DecodedResourceRegistry registry) {
        return new DecodedRollFeeder(rollId, registry);
    }

    private DecodedRollFeeder(final String rollId, final DecodedResourceRegistry registry) {
        // Null when no CommonRoll with this id was registered.
        this.roll = registry.lookupResource(CommonRoll.class, rollId);
    }

    @Override
    public CommonRoll getRoll() {
        return roll;
    }
    
}
