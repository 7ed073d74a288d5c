/*
 * Adapts a Sheet bean to CommonSheet by resolving its media type id and sheet size id through
 * DecodedMediaElements once, at construction. The getters return those stored results.
 */
package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.resources.CommonMediaType;
import com.syveno.common.api.resources.CommonSheet;
import com.syveno.common.api.resources.CommonSheetSize;
import com.syveno.obis.sei.api.data.resources.Sheet;

final class DecodedSheet extends DecodedResource implements CommonSheet {

    private final CommonMediaType mediaType;
    private final CommonSheetSize mediaSize;

    static final DecodedSheet decode(final Sheet sheet, final DecodedMediaElements mediaElements) {
        return new DecodedSheet(sheet, mediaElements);
    }

    private DecodedSheet(final Sheet sheet, final DecodedMediaElements mediaElements) {
        super(sheet);
        final String mediaTypeId = sheet.getMediaTypeId();
        final String sheetSizeId = sheet.getSheetSizeId();

        // Both the media type and the sheet size must be registered before this runs; an unknown
        // id leaves the field null. Later changes to the registry do not update these fields.
        this.mediaType = mediaElements.lookupMediaType(mediaTypeId);
        this.mediaSize = mediaElements.lookupSheetSize(sheetSizeId);
    }

    @Override
    public CommonMediaType getMediaType() {
        return mediaType;
    }

    @Override
    public CommonSheetSize getMediaSize() {
        return mediaSize;
    }

}
