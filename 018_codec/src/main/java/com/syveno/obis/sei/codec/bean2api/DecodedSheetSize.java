/*
 * Adapts a SheetSize bean to CommonSheetSize by copying its short-edge width and long-edge length
 * as plain integers. The series comes from the inherited media-size state, and the unit-converting
 * getters are not supported.
 */
package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.CommonUnit;
import com.syveno.common.api.resources.CommonMediaSeries;
import com.syveno.common.api.resources.CommonSheetSize;
import com.syveno.obis.sei.api.data.resources.SheetSize;

final class DecodedSheetSize extends DecodedMediaSize implements CommonSheetSize {

    private final int shortEdgeWidth;
    private final int longEdgeLength;

    static final DecodedSheetSize decode(SheetSize sheetSize) {
        return new DecodedSheetSize(sheetSize);
    }

    private DecodedSheetSize(SheetSize sheetSize) {
        super(sheetSize);
        // Values are copied once and returned unchanged by the no-argument getters, with no unit
        // conversion.
        this.shortEdgeWidth = sheetSize.getShortEdgeWidth();
        this.longEdgeLength = sheetSize.getLongEdgeLength();
    }

    public int getShortEdgeWidth() {
        return shortEdgeWidth;
    }

    public int getLongEdgeLength() {
        return longEdgeLength;
    }

    @Override
    public CommonMediaSeries getMediaSeries() {
        return mediaSeries;
    }

    /**
     * Always throws, as does the long-edge variant below, so callers must use the no-argument
     * getters.
     */
    @Override
    public int getShortEdgeWidth(CommonUnit unit) throws UnsupportedOperationException {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getLongEdgeLength(CommonUnit unit) throws UnsupportedOperationException {
        throw new UnsupportedOperationException();
    }
}
