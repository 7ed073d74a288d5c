/*
 * Copies a roll or sheet feeder status from the common API into a FeederStatus value. The static
 * capture overloads choose the constructor by status type. Each constructor reads the assigned
 * media once and fills the fields, and falls back to an Unassigned state with empty names when no
 * media is assigned. equals compares two snapshots field by field.
 */
package com.syveno.publisher.client.backend.common.agent;

import com.syveno.common.api.resources.CommonMediaType;
import com.syveno.common.api.resources.CommonRoll;
import com.syveno.common.api.resources.CommonRollSize;
import com.syveno.common.api.resources.CommonSheet;
import com.syveno.common.api.resources.CommonSheetSize;
import com.syveno.common.api.status.CommonRollFeeder;
import com.syveno.common.api.status.CommonRollFeederStatus;
import com.syveno.common.api.status.CommonSheetFeeder;
import com.syveno.common.api.status.CommonSheetFeederStatus;
import com.syveno.publisher.client.data.feedback.FeederState;
import com.syveno.publisher.client.data.feedback.FeederStatus;
import com.syveno.publisher.client.data.feedback.FeederType;

class FeederStatusCapture implements FeederStatus {

    static final FeederStatusCapture capture(final CommonRollFeederStatus rollFeederStatus) {
        return new FeederStatusCapture(rollFeederStatus);
    }

    static final FeederStatusCapture capture(final CommonSheetFeederStatus sheetFeederStatus) {
        return new FeederStatusCapture(sheetFeederStatus);
    }

    /**
     * State is Loaded when a roll is both assigned and loaded, Empty when it is assigned but not
     * loaded, and Unassigned when no roll is assigned, whatever is loaded. Example: an assigned
     * roll with getLoadedRoll() null gives Empty and keeps the status's media level.
     */
    private FeederStatusCapture(final CommonRollFeederStatus rollFeederStatus) {

        final CommonRollFeeder rollFeeder = rollFeederStatus.getRollFeeder();
        final CommonRoll assignedRoll = rollFeeder.getRoll();

        if (assignedRoll != null) {
            // The assigned roll's media type and size must be non-null, because their descriptions
            // are read without checks.
            final CommonMediaType assignedMediaType = assignedRoll.getMediaType();
            final CommonRollSize assignedRollSize = assignedRoll.getMediaSize();
            final CommonRoll loadedRoll = rollFeederStatus.getLoadedRoll();
            final int loadedMediaLevel = rollFeederStatus.getLoadedMediaLevel();
            this.state = loadedRoll != null ? FeederState.Loaded : FeederState.Empty;
            this.mediaLevel = loadedMediaLevel;
            this.mediaName = assignedRoll.getShortDescription();
            this.mediaTypeName = assignedMediaType.getShortDescription();
            this.mediaSizeName = assignedRollSize.getShortDescription();
            this.mediaTypeLongName = assignedRoll.getMediaType().getLongDescription();
            this.isSelectable = assignedMediaType.isSelectable();
            // Only roll feeders take the media-level support flag from the status.
            this.isMediaLevelSupported = rollFeederStatus.isMediaLevelSupported();
        }
        else {
            this.state = FeederState.Unassigned;
            // -1 marks that there is no level. Names are empty strings, not null, which equals
            // relies on when it calls String.equals on them.
            this.mediaLevel = -1;
            this.mediaName = "";
            this.mediaTypeName = "";
            this.mediaSizeName = "";
            this.mediaTypeLongName = "";
            this.isSelectable = true;
            this.isMediaLevelSupported = false;
        }

        this.type = FeederType.RollFeeder;
        // Handling is read from the status whether or not a roll is assigned.
        this.isNormalHandling = rollFeederStatus.isNormalHandling();
    }

    /**
     * Type follows the loaded orientation even when no sheet is assigned. Sheet captures never set
     * mediaTypeLongName, so getMediaTypeLongName returns null for them, and they always report
     * media level as unsupported.
     */
    private FeederStatusCapture(final CommonSheetFeederStatus sheetFeederStatus) {

        final CommonSheetFeeder sheetFeeder = sheetFeederStatus.getSheetFeeder();
        final CommonSheet sheet = sheetFeeder.getSheet();
        final boolean isLoadedPortrait = sheetFeeder.isLoadedPortrait();
        this.type = isLoadedPortrait ? FeederType.PortraitSheetFeeder : FeederType.LandscapeSheetFeeder;
        this.isNormalHandling = sheetFeederStatus.isNormalHandling();

        if (sheet != null) {
            final CommonMediaType mediaType = sheet.getMediaType();
            final CommonSheetSize mediaSize = sheet.getMediaSize();
            final CommonSheet loadedSheet = sheetFeederStatus.getLoadedSheet();
            final int loadedMediaLevel = sheetFeederStatus.getLoadedMediaLevel();
            // Same rule as for rolls: Loaded needs a loaded sheet, and Empty means a sheet is
            // assigned but nothing is loaded.
            this.state = (loadedSheet != null ? FeederState.Loaded : FeederState.Empty);
            this.mediaLevel = loadedMediaLevel;
            this.mediaName = sheet.getShortDescription();
            this.mediaTypeName = mediaType.getShortDescription();
            this.mediaSizeName = mediaSize.getShortDescription();
            this.isSelectable = mediaType.isSelectable();
            this.isMediaLevelSupported = false;
        }
        else {
            this.state = FeederState.Unassigned;
            this.mediaLevel = -1;
            this.mediaName = "";
            this.mediaTypeName = "";
            this.mediaSizeName = "";
            this.isSelectable = true;
            this.isMediaLevelSupported = false;
        }
    }

    public FeederType getType() {
        return this.type;
    }

    public FeederState getState() {
        return this.state;
    }

    public int getLevel() {
        return this.mediaLevel;
    }

    public String getAssignedMediaName() {
        return this.mediaName;
    }

    public String getAssignedMediaTypeName() {
        return this.mediaTypeName;
    }

    public String getAssignedMediaSizeName() {
        return this.mediaSizeName;
    }

    public String getMediaTypeLongName() {
        return this.mediaTypeLongName;
    }

    public boolean isSelectable() {
        return this.isSelectable;
    }

    public boolean isNormalHandling() {
        return this.isNormalHandling;
    }

    public boolean isMediaLevelSupported() {
        return this.isMediaLevelSupported;
    }

    /**
     * Compares type, state, level, handling, selectability and the three short names. The long
     * type name and the media-level support flag are ignored, so captures that differ only in
     * those are equal. The argument is cast and dereferenced directly, so it must be a non-null
     * FeederStatusCapture.
     */
    @Override
    public boolean equals(final Object obj) {
        final FeederStatusCapture otherFeederStatus = (FeederStatusCapture) obj;
        return
            this.isNormalHandling == otherFeederStatus.isNormalHandling &&
            this.isSelectable == otherFeederStatus.isSelectable &&
            this.mediaLevel == otherFeederStatus.mediaLevel &&
            this.mediaName.equals(otherFeederStatus.mediaName) &&
            this.mediaSizeName.equals(otherFeederStatus.mediaSizeName) &&
            this.mediaTypeName.equals(otherFeederStatus.mediaTypeName) &&
            this.state == otherFeederStatus.state &&
            this.type == otherFeederStatus.type;
    }

    private final FeederType type;
    private final FeederState state;
    private final int mediaLevel;
    private final String mediaName;
    private final String mediaTypeName;
    private final String mediaSizeName;
    /**
     * Non-final because the sheet constructor leaves it unset.
     */
    private String mediaTypeLongName;
    private boolean isSelectable;

    /**
     * Both constructors assign these two fields, so the initial values are always overwritten.
     */
    private boolean isNormalHandling = true;
    
    private boolean isMediaLevelSupported = false;
}
