/*
 * Decodes a sheet feeder's status. It resolves the status's media id to a sheet and derives the
 * orientation from the feeder type string, then wraps both in a DecodedSheetFeeder.
 */
package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.resources.CommonSheet;
import com.syveno.common.api.status.CommonSheetFeeder;
import com.syveno.common.api.status.CommonSheetFeederStatus;
import com.syveno.obis.sei.api.data.statuses.FeederStatus;
import com.syveno.obis.sei.api.data.statuses.SupportedFeederType;

final class DecodedSheetFeederStatus extends DecodedFeederStatus implements CommonSheetFeederStatus {
    
    private final CommonSheetFeeder sheetFeeder;
    
    static final DecodedSheetFeederStatus decode(final FeederStatus feederStatus, final DecodedResourceRegistry registry) {
        return new DecodedSheetFeederStatus(feederStatus, registry);
    }

    private DecodedSheetFeederStatus(final FeederStatus feederStatus, final DecodedResourceRegistry registry) {
        super(feederStatus);
        final String mediaId = feederStatus.getMediaId();
        final String feederType = feederStatus.getFeederType();
        // Only an exact match with the portrait sheet feeder value gives true. Every other type
        // string gives false, and a null feeder type makes equals throw NullPointerException.
        final boolean loadedPortrait = feederType.equals(SupportedFeederType.PORTRAIT_SHEET_FEEDER.value());
        this.sheetFeeder = DecodedSheetFeeder.decode(mediaId, loadedPortrait, registry);
    }

    @Override
    public CommonSheetFeeder getSheetFeeder() {
        return sheetFeeder;
    }

    @Override
    public CommonSheet getLoadedSheet() {
        // Returns null unless the inherited mediaLoaded flag is set, even when the feeder resolved
        // a sheet.
        return mediaLoaded ? sheetFeeder.getSheet() : null;
    }

    public boolean isNormalHandling() {
        return true;
    }
    
}
