/*
 * Adapts a Roll bean to CommonRoll by resolving its media type id and roll size id through
 * DecodedMediaElements once, at construction. The two getters return those stored results.
 */
package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.resources.CommonMediaType;
import com.syveno.common.api.resources.CommonRoll;
import com.syveno.common.api.resources.CommonRollSize;
import com.syveno.obis.sei.api.data.resources.Roll;

final class DecodedRoll extends DecodedResource implements CommonRoll {

    private final CommonMediaType mediaType;
    private final CommonRollSize mediaSize;

    static final DecodedRoll decode(final Roll roll, final DecodedMediaElements mediaElements) {
        return new DecodedRoll(roll, mediaElements);
    }

    private DecodedRoll(final Roll roll, final DecodedMediaElements mediaElements) {
        super(roll);

        final String mediaTypeId = roll.getMediaTypeId();
        final String rollSizeId = roll.getRollSizeId();

        // Lookups happen only here, so the referenced media type and roll size must already be
        // registered. An unknown id leaves the field null permanently.
        this.mediaType = mediaElements.lookupMediaType(mediaTypeId);
        this.mediaSize = mediaElements.lookupRollSize(rollSizeId);
    }

    @Override
    public CommonMediaType getMediaType() {
        return mediaType;
    }

    @Override
    public CommonRollSize getMediaSize() {
        return mediaSize;
    }
}
