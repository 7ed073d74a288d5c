/*
 * A minimal roll feeder that reports the roll it was created with, whatever the caller passed.
 */
package com.syveno.obis.oci.client;

import com.syveno.common.api.resources.CommonRoll;
import com.syveno.common.api.status.CommonRollFeeder;

final class RollFeeder implements CommonRollFeeder {

    private CommonRoll roll;

    RollFeeder(CommonRoll roll) {
        this.roll = roll;
    }

    @Override
    public CommonRoll getRoll() {
        return roll;
    }
}
