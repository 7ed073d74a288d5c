/*
 * Roll feeder that always passes portrait as true and always reports the Roll kind.
 */
package com.syveno.ipf.client.data;

public class IPFRollFeeder extends IPFMediaFeeder {
    public IPFRollFeeder(String sizeId, String typeId, boolean loaded, int level) {
        super(sizeId, true, typeId, loaded, level);
    }

    @Override
    public FeederType getFeederType() {
        return FeederType.Roll;
    }

}
