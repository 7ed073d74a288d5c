/*
 * Implements the media selection as a set of coupled fields. Every size setter overwrites
 * automaticSelection, mediaSource, cutMethod, shortEdgeFirst, cutSheetSize and rollSize together,
 * so nothing from an earlier selection survives. The is...Defined queries combine mediaSource with
 * null checks on the sizes. A source chosen through an Undefined setter is therefore reported as
 * selected, but not as having a defined size. The concrete size setters fire an event under the
 * MediaSpecModel name with constant values. The setUndefined... methods and the policy setters
 * fire nothing, so listeners must be told by other means.
 */
package com.syveno.publisher.client.ui.model;

import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.RollSize;

public class MediaSpecificationModel extends GenericModelHelper implements MediaSpecModel {

    /**
     * Undefined is the initial state and is reached again only through setUndefinedMediaSize.
     */
    private enum MediaSource {
        Undefined, Roll, Tray, ManualFeed;
    }

    private enum CutMethod {
        Undefined, CutToDrawingSize, CutToStandardSize;
    }

    private enum MediaSizePolicy {
        Undefined, Any, AnyLoaded, Roll, Tray, ManualFeed;
    }

    /**
     * Written only by the five policy setters. None of them resets it to Undefined, so once set it
     * never returns to Undefined.
     */
    private MediaSizePolicy  mediaSizePolicy = MediaSizePolicy.Undefined;
    private MediaType      mediaType        = null;
    private CutSheetSize   cutSheetSize     = null;
    private RollSize       rollSize         = null;
    /**
     * True only after setAutomaticRollSize or setAutomaticRollCutSheetSize. Every other size
     * setter clears it.
     */
    private boolean        automaticSelection = false;

    // granular description of media size selection
    private MediaSource mediaSource = MediaSource.Undefined;
    private CutMethod   cutMethod = CutMethod.Undefined;
    /**
     * Starts false, but each setter that does not take the flag as an argument sets it to true. It
     * is false later only when a caller passes false.
     */
    private boolean     shortEdgeFirst = false;

    @Override
    public CutSheetSize getCutSheetSize() {
        return cutSheetSize;
    }

    @Override
    public MediaType getMediaType() {
        return mediaType;
    }

    @Override
    public RollSize getRollSize() {
        return rollSize;
    }

    /**
     * Chooses the roll source with standard-size cutting and clears both sizes, leaving them to
     * automatic choice. Afterwards isRollSelection is true and isRollCutSheetSizeDefined is false.
     */
    @Override
    public void setAutomaticRollCutSheetSize() {
        this.automaticSelection = true;
        this.mediaSource = MediaSource.Roll;
        this.cutMethod = CutMethod.CutToStandardSize;
        this.shortEdgeFirst = true;
        this.cutSheetSize = null;
        this.rollSize = null;

        // Passes the constants true and false rather than old and new values, so the event carries
        // no prior selection.
        firePropertyChange(MediaSpecModel.class.getName(), true, false);
    }


    @Override
    public void setAutomaticRollSize() {
        this.automaticSelection = true;
        this.mediaSource = MediaSource.Roll;
        this.cutMethod = CutMethod.CutToDrawingSize;
        this.shortEdgeFirst = true;
        this.cutSheetSize = null;
        this.rollSize = null;

        firePropertyChange(MediaSpecModel.class.getName(), true, false);
    }

    @Override
    public void setManualFeedSheetSize(final CutSheetSize cutSheetSize, boolean shortEdgeFirst) {
        this.automaticSelection = false;
        this.mediaSource = MediaSource.ManualFeed;
        this.cutMethod = CutMethod.CutToStandardSize;
        this.shortEdgeFirst = shortEdgeFirst;
        this.cutSheetSize = cutSheetSize;
        this.rollSize = null;

        firePropertyChange(MediaSpecModel.class.getName(), true, false);
    }

    @Override
    public void setMediaType(final MediaType mediaType) {
        MediaType oldValue = this.mediaType;
        this.mediaType = mediaType;

        firePropertyChange(MediaSpecModel.class.getName(), oldValue, mediaType);
    }

    @Override
    public void setRollCutSheetSize(final RollSize rollSize, final CutSheetSize cutSheetSize, boolean shortEdgeFirst) {
        this.automaticSelection = false;
        this.mediaSource = MediaSource.Roll;
        this.cutMethod = CutMethod.CutToStandardSize;
        this.shortEdgeFirst = shortEdgeFirst;
        this.cutSheetSize = cutSheetSize;
        this.rollSize = rollSize;

        firePropertyChange(MediaSpecModel.class.getName(), true, false);
    }

    @Override
    public void setRollSize(final RollSize rollSize) {
        this.automaticSelection = false;
        this.mediaSource = MediaSource.Roll;
        this.cutMethod = CutMethod.CutToDrawingSize;
        this.shortEdgeFirst = true;
        this.cutSheetSize = null;
        this.rollSize = rollSize;

        firePropertyChange(MediaSpecModel.class.getName(), true, false);
    }

    @Override
    public void setTraySheetSize(final CutSheetSize cutSheetSize, boolean shortEdgeFirst) {
        this.automaticSelection = false;
        this.mediaSource = MediaSource.Tray;
        this.cutMethod = CutMethod.CutToStandardSize;
        this.shortEdgeFirst = shortEdgeFirst;
        this.cutSheetSize = cutSheetSize;
        this.rollSize = null;

        firePropertyChange(MediaSpecModel.class.getName(), true, false);
    }

    @Override
    public boolean isManualFeedSizeDefined() {
        return (this.mediaSource == MediaSource.ManualFeed) && (this.cutSheetSize != null);
    }

    @Override
    public boolean isMediaSizeDefined() {
        return (this.mediaSource != MediaSource.Undefined);
    }

    @Override
    public boolean isMediaTypeDefined() {
        return this.mediaType != null;
    }

    @Override
    public boolean isRollSelection() {
        return mediaSource == MediaSource.Roll;
    }

    @Override
    public boolean isRollSizeDefined() {
        return this.isRollSelection() && this.rollSize != null;
    }

    @Override
    public boolean isShortEdgeFirst() {
        return shortEdgeFirst;
    }

    @Override
    public boolean isTraySelection() {
        return mediaSource == MediaSource.Tray;
    }

    @Override
    public boolean isTraySheetSizeDefined() {
        return isTraySelection() && cutSheetSize != null;
    }

    @Override
    public boolean isAutomaticSelection() {
        return automaticSelection;
    }

    @Override
    public boolean isCutToDrawingSize() {
        return cutMethod == CutMethod.CutToDrawingSize;
    }

    @Override
    public boolean isCutToStandardSize() {
        return cutMethod == CutMethod.CutToStandardSize;
    }

    @Override
    public boolean isManualFeedSelection() {
        return mediaSource == MediaSource.ManualFeed;
    }

    @Override
    public boolean isRollCutSheetSizeDefined() {
        return isRollSelection() && this.rollSize != null && this.cutSheetSize != null;
    }

    @Override
    public void setUndefinedMediaType() {
        this.mediaType = null;
    }

    @Override
    public void setUndefinedManualFeedSheetSize() {
        this.automaticSelection = false;
        this.mediaSource = MediaSource.ManualFeed;
        this.cutMethod = CutMethod.CutToStandardSize;
        this.shortEdgeFirst = true;
        this.cutSheetSize = null;
        this.rollSize = null;
    }

    @Override
    public void setUndefinedRollCutSheetSize() {
        this.automaticSelection = false;
        this.mediaSource = MediaSource.Roll;
        this.cutMethod = CutMethod.CutToStandardSize;
        this.shortEdgeFirst = true;
        this.cutSheetSize = null;
        this.rollSize = null;
    }

    @Override
    public void setUndefinedRollSize() {
        this.automaticSelection = false;
        this.mediaSource = MediaSource.Roll;
        this.cutMethod = CutMethod.CutToDrawingSize;
        this.shortEdgeFirst = true;
        this.cutSheetSize = null;
        this.rollSize = null;
    }

    @Override
    public void setUndefinedTrayCutSheetSize() {
        this.automaticSelection = false;
        this.mediaSource = MediaSource.Tray;
        this.cutMethod = CutMethod.CutToStandardSize;
        this.shortEdgeFirst = true;
        this.cutSheetSize = null;
        this.rollSize = null;
    }

    @Override
    public void setUndefinedMediaSize() {
        this.automaticSelection = false;
        this.mediaSource = MediaSource.Undefined;
        this.cutMethod = CutMethod.Undefined;
        this.shortEdgeFirst = true;
        this.cutSheetSize = null;
        this.rollSize = null;
    }

    @Override
    public boolean isAnyLoadedSize() {
        return this.mediaSizePolicy == MediaSizePolicy.AnyLoaded;
    }

    @Override
    public boolean isAnySize() {
        return this.mediaSizePolicy == MediaSizePolicy.Any;
    }

    @Override
    public void setAnyLoadedSizePolicy() {
        this.mediaSizePolicy = MediaSizePolicy.AnyLoaded;
    }

    @Override
    public void setAnySizePolicy() {
        this.mediaSizePolicy = MediaSizePolicy.Any;
    }

    @Override
    public boolean isMediaSizePolicyUndefined() {
        return this.mediaSizePolicy == MediaSizePolicy.Undefined;
    }

    @Override
    public void setRollSizePolicy() {
        this.mediaSizePolicy = MediaSizePolicy.Roll;
    }

    @Override
    public void setManualSizePolicy() {
        this.mediaSizePolicy = MediaSizePolicy.ManualFeed;
    }

    @Override
    public void setTraySizePolicy() {
        this.mediaSizePolicy = MediaSizePolicy.Tray;
    }
}
