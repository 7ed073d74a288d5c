/*
 * Sheet feeder that takes its orientation from the caller and reports the Tray kind, never Manual.
 */
package com.syveno.ipf.client.data;

public class IPFSheetFeeder extends IPFMediaFeeder {
    public IPFSheetFeeder(String sheetSizeId, boolean portrait, String mediaTypeId, boolean loaded, int level) {
        super(sheetSizeId, portrait, mediaTypeId, loaded, level);
    }

    @Override
    public FeederType getFeederType() {
        return FeederType.Tray;
    }
}
