/*
 * Declares the media selection contract: a media type, a roll or cut-sheet size with its feed
 * source and edge orientation, and a separate size policy. The size setters come in pairs. One
 * stores a concrete size, and its "Undefined" partner chooses the source while leaving the size
 * empty. The is...Defined queries report whether a size is present for the current source. The
 * policy setters and the isAnySize-style queries form their own axis beside the selection.
 */
package com.syveno.publisher.client.ui.model;

import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.RollSize;

public interface MediaSpecModel extends GenericModel {

    void setUndefinedMediaSize();

    void setAutomaticRollSize();

    void setAutomaticRollCutSheetSize();

    void setRollSize(final RollSize rollSize);

    void setUndefinedRollSize();

    /**
     * shortEdgeFirst accompanies every cut-sheet size and records which sheet edge leads.
     */
    void setTraySheetSize(final CutSheetSize cutSheetSize, boolean shortEdgeFirst);

    void setUndefinedTrayCutSheetSize();

    void setRollCutSheetSize(final RollSize rollSize, final CutSheetSize cutSheetSize, boolean shortEdgeFirst);

    void setUndefinedRollCutSheetSize();

    void setManualFeedSheetSize(final CutSheetSize cutSheetSize, boolean shortEdgeFirst);

    void setUndefinedManualFeedSheetSize();

    void setMediaType(final MediaType mediaType);

    void setUndefinedMediaType();

    MediaType getMediaType();

    RollSize getRollSize();

    CutSheetSize getCutSheetSize();

    boolean isShortEdgeFirst();

    boolean isAutomaticSelection();

    boolean isRollSelection();

    boolean isTraySelection();

    boolean isManualFeedSelection();

    boolean isCutToDrawingSize();

    boolean isCutToStandardSize();

    boolean isMediaTypeDefined();

    boolean isMediaSizeDefined();

    boolean isRollSizeDefined();

    boolean isRollCutSheetSizeDefined();

    boolean isTraySheetSizeDefined();

    boolean isManualFeedSizeDefined();

    boolean isAnyLoadedSize();

    boolean isAnySize();

    /**
     * In MediaSpecificationModel the policy setters do not touch the selection fields, and the
     * selection setters do not touch the policy.
     */
    void setAnyLoadedSizePolicy();

    void setAnySizePolicy();

    void setRollSizePolicy();

    void setTraySizePolicy();

    void setManualSizePolicy();

    boolean isMediaSizePolicyUndefined();
}
