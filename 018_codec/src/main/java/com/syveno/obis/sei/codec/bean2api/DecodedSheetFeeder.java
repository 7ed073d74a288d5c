/*
 * Represents a sheet feeder as a sheet resolved from the registry by id, plus a flag that says
 * whether the sheet was loaded in portrait orientation.
 */
package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.resources.CommonSheet;
import com.syveno.common.api.status.CommonSheetFeeder;

final class DecodedSheetFeeder implements CommonSheetFeeder {
    
    private final CommonSheet sheet;
    private final boolean loadedPortrait;
    
    static final DecodedSheetFeeder decode(final String sheetId, final boolean loadedPortrait, final DecodedResourceRegistry registry) {
        return new DecodedSheetFeeder(sheetId, loadedPortrait, registry);
    }

    private DecodedSheetFeeder(final String sheetId, final boolean loadedPortrait, final DecodedResourceRegistry registry) {
        // Null when no CommonSheet with this id was registered. The orientation flag is kept as
        // given, with no check against the sheet.
        this.sheet = registry.lookupResource(CommonSheet.class, sheetId);
        this.loadedPortrait = loadedPortrait;
    }
    
    @Override
    public CommonSheet getSheet() {
        return sheet;
    }

    @Override
    public boolean isLoadedPortrait() {
        return loadedPortrait;
    }
    
}
