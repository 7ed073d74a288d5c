/*
 * Adapts a RollSize bean to CommonRollSize. It stores the raw roll width and resolves the portrait
 * and landscape sheet-size id lists into sets of decoded sheet sizes through DecodedMediaElements.
 * Those sheet sizes must already be registered when the constructor runs. Methods that take a unit
 * are not supported.
 */
package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.CommonUnit;
import com.syveno.common.api.resources.CommonMediaSeries;
import com.syveno.common.api.resources.CommonRollSize;
import com.syveno.common.api.resources.CommonSheetSize;
import com.syveno.obis.sei.api.data.resources.RollSize;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class DecodedRollSize extends DecodedMediaSize implements CommonRollSize {

    private final int rollWidth;
    /**
     * Read-only sets that keep the order of first occurrence in the id lists.
     */
    private final Set<CommonSheetSize> portraitSheetSizes;
    private final Set<CommonSheetSize> landscapeSheetSizes;

    static final DecodedRollSize decode(final RollSize rollSize, final DecodedMediaElements mediaElements) {
        return new DecodedRollSize(rollSize, mediaElements);
    }

    private DecodedRollSize(final RollSize rollSize, final DecodedMediaElements mediaElements) {
        super(rollSize);
        final List<String> portraitSheetSizeIdList = rollSize.getPortraitSheetSizeId();
        final List<String> landscapeSheetSizeIdList = rollSize.getLandscapeSheetSizeId();

        final Set<CommonSheetSize> portraitSizes = new LinkedHashSet<>();
        final Set<CommonSheetSize> landscapeSizes = new LinkedHashSet<>();

        // Duplicate ids collapse into one entry, and each unknown id adds null. The set holds at
        // most one null. For example, ids [A, A, X] with X unregistered give {sizeA, null}.
        for (String id : portraitSheetSizeIdList) {
            CommonSheetSize portraitSize = mediaElements.lookupSheetSize(id);
            portraitSizes.add(portraitSize);
        }

        for (String id : landscapeSheetSizeIdList) {
            CommonSheetSize landscapeSize = mediaElements.lookupSheetSize(id);
            landscapeSizes.add(landscapeSize);
        }

        this.rollWidth = rollSize.getRollWidth();
        // The sets are wrapped read-only, so callers of the getters cannot change them.
        this.portraitSheetSizes = Collections.unmodifiableSet(portraitSizes);
        this.landscapeSheetSizes = Collections.unmodifiableSet(landscapeSizes);
    }

    /**
     * Returns the width exactly as read from the bean, with no unit conversion.
     */
    public int getRollWidth() {
        return rollWidth;
    }

    @Override
    public CommonMediaSeries getMediaSeries() {
        return this.mediaSeries;
    }

    @Override
    public Set<CommonSheetSize> getPortraitSheetSizes() {
        return portraitSheetSizes;
    }

    @Override
    public Set<CommonSheetSize> getLandscapeSheetSizes() {
        return landscapeSheetSizes;
    }

    /**
     * Always throws, so callers needing a specific unit must use getRollWidth() and convert
     * themselves.
     */
    @Override
    public int getRollWidth(CommonUnit unit) throws UnsupportedOperationException {
        throw new UnsupportedOperationException();
    }
}
