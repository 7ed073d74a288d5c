/*
 * Builds a fixed snapshot of a printer's status from per-feeder roll, sheet and ink status arrays,
 * all derived once in the constructor. The constructor walks the roll and sheet feeder statuses,
 * splitting media into what each feeder is assigned and what its status reports as loaded, and
 * sorting sheets by the feeder's portrait flag; the resulting sets become two media resource
 * objects. getLoadedMediaResources exposes the loaded side, while the roll, sheet, size and media
 * type getters answer from the assigned side. Ink queries go through an OciInkStatuses wrapper,
 * and feeder-status lookups scan the stored arrays by equality.
 */
package com.syveno.obis.oci.client;

import com.syveno.common.api.resources.CommonInk;
import com.syveno.common.api.resources.CommonMediaResources;
import com.syveno.common.api.resources.CommonMediaType;
import com.syveno.common.api.resources.CommonPrinter;
import com.syveno.common.api.resources.CommonResourceBuilder;
import com.syveno.common.api.resources.CommonRoll;
import com.syveno.common.api.resources.CommonRollResources;
import com.syveno.common.api.resources.CommonRollSize;
import com.syveno.common.api.resources.CommonSheet;
import com.syveno.common.api.resources.CommonSheetResources;
import com.syveno.common.api.resources.CommonSheetSize;
import com.syveno.common.api.status.CommonInkFeeder;
import com.syveno.common.api.status.CommonInkStatus;
import com.syveno.common.api.status.CommonPrinterState;
import com.syveno.common.api.status.CommonPrinterStatus;
import com.syveno.common.api.status.CommonPrinterStatusNotes;
import com.syveno.common.api.status.CommonPrinterStatusNotesBuilder;
import com.syveno.common.api.status.CommonRollFeeder;
import com.syveno.common.api.status.CommonRollFeederStatus;
import com.syveno.common.api.status.CommonSheetFeeder;
import com.syveno.common.api.status.CommonSheetFeederStatus;
import com.syveno.obis.oci.client.backend.OciInkStatuses;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The Printer Status
 */
class PrinterStatus implements CommonPrinterStatus {

    private final CommonPrinter printer;
    private final CommonPrinterState printerState;
    private final CommonPrinterStatusNotes printerNotes;

    private final List<CommonRollFeeder> rollFeeders;
    private final List<CommonSheetFeeder> sheetFeeders;
    private final List<CommonRollFeederStatus> rollFeederStatuses;
    private final List<CommonSheetFeederStatus> sheetFeederStatuses;

    /**
     * Media the feeders are set up for, taken from each feeder's own roll or sheet; the loaded
     * counterpart holds what each feeder status reports as loaded.
     */
    private final CommonMediaResources assignedMediaResources;
    private final CommonMediaResources loadedMediaResources;

    /**
     * Set to an empty list by the constructor, so ink information is available only through
     * inkStatuses.
     */
    private final List<CommonInkFeeder> inkFeeders;
    private final OciInkStatuses inkStatuses;

    /**
     * The feeder status arrays and the ink array must be non-null because they are iterated or
     * wrapped directly; empty arrays give empty feeder lists and empty media sets.
     */
    PrinterStatus(CommonPrinter printer, CommonPrinterState printerState,
                  CommonRollFeederStatus[] rollFeederStatuses, CommonSheetFeederStatus[] sheetFeederStatuses,
                  CommonInkStatus[] inkStatuses) {

        //@formatter:off
        final List<CommonRollFeeder> rollFeeders = new ArrayList<>();
        final List<CommonRollFeederStatus> rollFeederStatusList = new ArrayList<>();
        // Linked hash sets drop media shared by several feeders, by equals, while keeping
        // first-seen order; for example feeders A and B both assigned roll R, then C with roll S,
        // give the set R, S.
        final Set<CommonRoll> assignedRolls = new LinkedHashSet<>();
        final Set<CommonRoll> loadedRolls = new LinkedHashSet<>();

        final List<CommonSheetFeeder> sheetFeeders = new ArrayList<>();
        final List<CommonSheetFeederStatus> sheetFeederStatusList = new ArrayList<>();
        final Set<CommonSheet> assignedSheets = new LinkedHashSet<>();
        final Set<CommonSheet> assignedPortraitSheets = new LinkedHashSet<>();
        final Set<CommonSheet> assignedLandscapeSheets = new LinkedHashSet<>();
        final Set<CommonSheet> loadedSheets = new LinkedHashSet<>();
        final Set<CommonSheet> loadedPortraitSheets = new LinkedHashSet<>();
        final Set<CommonSheet> loadedLandscapeSheets = new LinkedHashSet<>();
        //@formatter:on

        for (final CommonRollFeederStatus feederStatus : rollFeederStatuses) {
            rollFeederStatusList.add(feederStatus);
            final CommonRollFeeder rollFeeder = feederStatus.getRollFeeder();
            rollFeeders.add(rollFeeder);
            final CommonRoll assignedRoll = rollFeeder.getRoll();
            final CommonRoll loadedRoll = feederStatus.getLoadedRoll();

            if (assignedRoll != null) {
                assignedRolls.add(assignedRoll);
            }
            if (loadedRoll != null) {
                loadedRolls.add(loadedRoll);
            }
        }

        for (final CommonSheetFeederStatus feederStatus : sheetFeederStatuses) {
            sheetFeederStatusList.add(feederStatus);
            final CommonSheetFeeder sheetFeeder = feederStatus.getSheetFeeder();
            sheetFeeders.add(sheetFeeder);
            final CommonSheet assignedSheet = sheetFeeder.getSheet();
            final CommonSheet loadedSheet = feederStatus.getLoadedSheet();

            if (assignedSheet != null) {
                assignedSheets.add(assignedSheet);
                // Orientation comes from the feeder rather than the sheet, so one sheet held by a
                // portrait feeder and a landscape feeder lands in both orientation sets but
                // appears once in the overall set.
                if (sheetFeeder.isLoadedPortrait()) {
                    assignedPortraitSheets.add(assignedSheet);
                } else {
                    assignedLandscapeSheets.add(assignedSheet);
                }
            }
            if (loadedSheet != null) {
                loadedSheets.add(loadedSheet);
                // The loaded sheet is sorted by the same feeder flag as the assigned one, even
                // when the loaded sheet differs from the assigned sheet.
                if (sheetFeeder.isLoadedPortrait()) {
                    loadedPortraitSheets.add(loadedSheet);
                } else {
                    loadedLandscapeSheets.add(loadedSheet);
                }
            }
        }

        // Assigned and loaded media are built from separate sets so the two views never mix.
        final CommonRollResources assignedRollResources = CommonResourceBuilder.rollResources(assignedRolls);
        final CommonSheetResources assignedSheetResources = CommonResourceBuilder.sheetResources(
                assignedSheets,
                assignedPortraitSheets,
                assignedLandscapeSheets);

        final CommonRollResources loadedRollResources = CommonResourceBuilder.rollResources(loadedRolls);
        final CommonSheetResources loadedSheetResources = CommonResourceBuilder.sheetResources(
                loadedSheets,
                loadedPortraitSheets,
                loadedLandscapeSheets);

        this.printer = printer;
        this.printerState = printerState;
        // Notes are a fresh builder result; nothing from the inputs goes into them.
        this.printerNotes = CommonPrinterStatusNotesBuilder.notes();
        this.rollFeeders = Collections.unmodifiableList(rollFeeders);
        this.sheetFeeders = Collections.unmodifiableList(sheetFeeders);
        this.rollFeederStatuses = Collections.unmodifiableList(Arrays.asList(rollFeederStatuses));
        this.sheetFeederStatuses = Collections.unmodifiableList(Arrays.asList(sheetFeederStatuses));
        this.assignedMediaResources = CommonResourceBuilder.mediaResources(assignedRollResources, assignedSheetResources);
        this.loadedMediaResources = CommonResourceBuilder.mediaResources(loadedRollResources, loadedSheetResources);
        this.inkFeeders = Collections.emptyList();
        // The ink statuses are handed to the wrapper together with the printer, and both getInks
        // and getInkStatus read from it.
        this.inkStatuses = new OciInkStatuses(printer, Arrays.asList(inkStatuses));
    }

    @Override
    public CommonPrinter getPrinter() {
        return this.printer;
    }

    @Override
    public CommonPrinterState getState() {
        return this.printerState;
    }

    @Override
    public CommonPrinterStatusNotes getNotes() {
        return this.printerNotes;
    }

    @Override
    public List<CommonRollFeeder> getRollFeeders() {
        return this.rollFeeders;
    }

    @Override
    public List<CommonSheetFeeder> getSheetFeeders() {
        return this.sheetFeeders;
    }

    @Override
    public CommonMediaResources getLoadedMediaResources() {
        return this.loadedMediaResources;
    }

    @Override
    public CommonRollFeederStatus getRollFeederStatus(CommonRollFeeder rollFeeder) {
        // Linear search by equals over the stored statuses; returns the first status whose feeder
        // matches, or null when none does.
        CommonRollFeederStatus feederStatus = null;
        for (final CommonRollFeederStatus status : this.rollFeederStatuses) {
            if (rollFeeder.equals(status.getRollFeeder())) {
                feederStatus = status;
                break;
            }
        }
        return feederStatus;
    }

    @Override
    public CommonSheetFeederStatus getSheetFeederStatus(CommonSheetFeeder sheetFeeder) {
        // The assertion runs only when assertions are enabled; otherwise a null feeder fails at
        // the equals call below.
        assert (sheetFeeder != null);
        CommonSheetFeederStatus sheetFeederStatus = null;
        for (final CommonSheetFeederStatus current : this.sheetFeederStatuses) {
            if (sheetFeeder.equals(current.getSheetFeeder())) {
                sheetFeederStatus = current;
                break;
            }
        }
        return sheetFeederStatus;
    }

    @Override
    public CommonRollResources getRollResources() {
        // Like the media getters after it, this reports assigned media, not loaded media.
        return this.assignedMediaResources.getRollResources();
    }

    @Override
    public CommonSheetResources getSheetResources() {
        return this.assignedMediaResources.getSheetResources();
    }

    @Override
    public Set<CommonRoll> getRolls() {
        return this.assignedMediaResources.getRolls();
    }

    @Override
    public Set<CommonSheet> getPortraitSheets() {
        return this.assignedMediaResources.getPortraitSheets();
    }

    @Override
    public Set<CommonSheet> getLandscapeSheets() {
        return this.assignedMediaResources.getLandscapeSheets();
    }

    @Override
    public Set<CommonSheet> getSheets() {
        return this.assignedMediaResources.getSheets();
    }

    @Override
    public Set<CommonMediaType> getMediaTypes() {
        return this.assignedMediaResources.getMediaTypes();
    }

    @Override
    public Set<CommonRollSize> getRollSizes() {
        return this.assignedMediaResources.getRollSizes();
    }

    @Override
    public Set<CommonSheetSize> getSheetSizes() {
        return this.assignedMediaResources.getSheetSizes();
    }

    @Override
    public Set<CommonInk> getInks() {
        return this.inkStatuses.getInks();
    }

    @Override
    public List<CommonInkFeeder> getInkFeeders() {
        return this.inkFeeders;
    }

    @Override
    public List<CommonInkStatus> getInkStatus() {
        // Builds a new fixed-size list on each call from the array the wrapper returns.
        return Arrays.asList(this.inkStatuses.toArray());
    }

    @Override
    public Set<CommonRoll> getExtendedRolls() {
        return null;
    }
}
