/*
 * Builds a read-only printer status from a decoded PrinterStatus bean in one pass at construction.
 * The constructor walks the feeder statuses and decodes each one as a roll or a sheet feeder
 * through DecodedRollFeederStatus or DecodedSheetFeederStatus. It gathers each feeder's assigned
 * and loaded media into ordered sets, decodes every ink status, and resolves the printer from the
 * shared DecodedResourceRegistry by its identifier. The gathered media become two
 * CommonMediaResources, assigned and loaded, and the roll, sheet, media type and size getters read
 * the assigned one. Collections handed out are unmodifiable views, and the instance keeps no
 * reference to the source bean.
 */
package com.syveno.obis.sei.codec.bean2api;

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
import com.syveno.obis.sei.api.data.statuses.FeederStatus;
import com.syveno.obis.sei.api.data.statuses.InkStatus;
import com.syveno.obis.sei.api.data.statuses.PrinterStatus;
import com.syveno.obis.sei.api.data.statuses.SupportedFeederType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * {@link CommonPrinterStatus} form of {@link PrinterStatus}.
 */
final class DecodedPrinterStatus
        implements CommonPrinterStatus {

    /**
     * Static factory. All decoding happens in the private constructor, so the returned object is
     * fully built and its fields are final.
     */
    static final DecodedPrinterStatus decode(PrinterStatus printerStatus,
                                             DecodedResourceRegistry registry) {
        return new DecodedPrinterStatus(printerStatus, registry);
    }

    /**
     * Decodes the status of a printer, its roll and sheet feeders and its inks, and collects the
     * assigned and loaded media resources of the feeders.
     *
     * @param printerStatus the status of the printer
     * @param registry      decoded resource registry
     */
    private DecodedPrinterStatus(PrinterStatus printerStatus,
                                 DecodedResourceRegistry registry) {
        String printerId = printerStatus.getPrinterId();

        List<FeederStatus> feederStatusList = printerStatus.getFeederStatus();
        List<CommonRollFeeder> rollFeederList = new ArrayList<CommonRollFeeder>();
        List<CommonSheetFeeder> sheetFeederList = new ArrayList<CommonSheetFeeder>();
        List<CommonInkFeeder> inkFeederList = new ArrayList<CommonInkFeeder>();
        // The ink set drops duplicates and keeps first-seen order, while inkStatusList keeps one
        // entry per status. Two statuses naming the same ink therefore give one ink and two
        // statuses.
        Set<CommonInk> inkSet = new LinkedHashSet<CommonInk>();
        List<CommonInkStatus> inkStatusList = new ArrayList<CommonInkStatus>();
        List<CommonRollFeederStatus> rollFeederStatusList = new ArrayList<CommonRollFeederStatus>();
        List<CommonSheetFeederStatus> sheetFeederStatusList = new ArrayList<CommonSheetFeederStatus>();

        // Insertion-ordered sets count a roll or sheet shared by several feeders only once, in the
        // order of the first feeder that holds it. For example, two roll feeders that are both
        // assigned roll R put R into assignedRolls once.
        Set<CommonRoll> assignedRolls = new LinkedHashSet<CommonRoll>();
        Set<CommonSheet> assignedPortraitSheets = new LinkedHashSet<CommonSheet>();
        Set<CommonSheet> assignedLandscapeSheets = new LinkedHashSet<CommonSheet>();
        Set<CommonRoll> loadedRolls = new LinkedHashSet<CommonRoll>();
        Set<CommonSheet> loadedPortraitSheets = new LinkedHashSet<CommonSheet>();
        Set<CommonSheet> loadedLandscapeSheets = new LinkedHashSet<CommonSheet>();

        for (FeederStatus feederStatus : feederStatusList) {
            String feederType = feederStatus.getFeederType();

            // Only an exact match on the roll feeder value takes this branch. Any other type
            // string, including an unknown one, is decoded as a sheet feeder, and a null type
            // throws NullPointerException here.
            if (feederType.equals(SupportedFeederType.ROLL_FEEDER.value())) {
                CommonRollFeederStatus decodedRollFeederStatus = DecodedRollFeederStatus.decode(
                        feederStatus, registry);

                // The status list and the feeder list are appended together in each branch, so
                // index i of rollFeederStatusList always belongs to index i of rollFeederList.
                // getRollFeederStatus depends on this pairing.
                rollFeederStatusList.add(decodedRollFeederStatus);

                CommonRollFeeder rollFeeder = decodedRollFeederStatus.getRollFeeder();
                rollFeederList.add(rollFeeder);

                // The assigned roll comes from the feeder definition and the loaded roll from the
                // feeder's status. Either may be null, and a null one is left out of its set.
                CommonRoll assignedRoll = rollFeeder.getRoll();
                CommonRoll loadedRoll = decodedRollFeederStatus.getLoadedRoll();

                if (assignedRoll != null) {
                    assignedRolls.add(assignedRoll);
                }
                if (loadedRoll != null) {
                    loadedRolls.add(loadedRoll);
                }
            } else {
                CommonSheetFeederStatus decodedSheetFeederStatus = DecodedSheetFeederStatus.decode(
                        feederStatus, registry);

                sheetFeederStatusList.add(decodedSheetFeederStatus);

                CommonSheetFeeder sheetFeeder = decodedSheetFeederStatus.getSheetFeeder();
                sheetFeederList.add(sheetFeeder);

                CommonSheet assignedSheet = sheetFeeder.getSheet();
                CommonSheet loadedSheet = decodedSheetFeederStatus.getLoadedSheet();
                // One orientation flag, read from the feeder, routes both the assigned and the
                // loaded sheet. For example, a feeder not loaded portrait with sheet A assigned
                // and sheet B loaded puts A in assignedLandscapeSheets and B in
                // loadedLandscapeSheets.
                boolean loadedPortrait = sheetFeeder.isLoadedPortrait();

                if (assignedSheet != null) {
                    if (loadedPortrait) {
                        assignedPortraitSheets.add(assignedSheet);
                    } else {
                        assignedLandscapeSheets.add(assignedSheet);
                    }
                }
                if (loadedSheet != null) {
                    if (loadedPortrait) {
                        loadedPortraitSheets.add(loadedSheet);
                    } else {
                        loadedLandscapeSheets.add(loadedSheet);
                    }
                }
            }
        }

        // Inks are read from the printer's ink status list, independently of the feeders.
        for (InkStatus inkStatus : printerStatus.getInkStatus()) {
            CommonInkStatus decodedInkStatus = DecodedInkStatus.decode(inkStatus, registry);

            CommonInk decodedInk = decodedInkStatus.getInk();
            inkSet.add(decodedInk);
            inkStatusList.add(decodedInkStatus);

        }

        // Portrait and landscape sets are passed separately, so the sheet resources keep the
        // orientation split.
        CommonRollResources assignedRollResources = CommonResourceBuilder.rollResources(assignedRolls);
        CommonSheetResources assignedSheetResources = CommonResourceBuilder.sheetResources(assignedPortraitSheets,
                assignedLandscapeSheets);
        CommonRollResources loadedRollResources = CommonResourceBuilder.rollResources(loadedRolls);
        CommonSheetResources loadedSheetResources = CommonResourceBuilder.sheetResources(loadedPortraitSheets,
                loadedLandscapeSheets);

        assignedRolls.clear();
        assignedPortraitSheets.clear();
        assignedLandscapeSheets.clear();
        loadedRolls.clear();
        loadedPortraitSheets.clear();
        loadedLandscapeSheets.clear();

        // The printer is resolved through the registry by identifier rather than decoded here, so
        // it is the registry's instance for that id.
        this.printer = registry.lookupResource(CommonPrinter.class, printerId);

        // The state is set to Idle whatever the source status holds.
        this.state = CommonPrinterState.Idle;

        this.notes = CommonPrinterStatusNotesBuilder.notes();

        // Wrapping keeps callers from altering the lists, which would break the index pairing
        // between feeders and their statuses.
        this.rollFeeders = Collections.unmodifiableList(rollFeederList);
        this.sheetFeeders = Collections.unmodifiableList(sheetFeederList);
        this.rollFeederStatuses = Collections.unmodifiableList(rollFeederStatusList);
        this.sheetFeederStatuses = Collections.unmodifiableList(sheetFeederStatusList);

        // Assigned and loaded media are combined into separate resource objects. getRollResources,
        // getRolls and the other media getters read the assigned one.
        this.assignedMediaResources = CommonResourceBuilder.mediaResources(
                assignedRollResources, assignedSheetResources);
        this.loadedMediaResources = CommonResourceBuilder.mediaResources(
                loadedRollResources, loadedSheetResources);

        // inks and ink statuses
        this.inkFeeders = Collections.unmodifiableList(inkFeederList);
        this.inks = Collections.unmodifiableSet(inkSet);
        this.inkStatuses = Collections.unmodifiableList(inkStatusList);

    }

    @Override
    public CommonPrinter getPrinter() {
        return printer;
    }

    @Override
    public CommonPrinterState getState() {
        return state;
    }

    @Override
    public CommonPrinterStatusNotes getNotes() {
        return notes;
    }

    @Override
    public List<CommonRollFeeder> getRollFeeders() {
        return rollFeeders;
    }

    public List<CommonSheetFeeder> getSheetFeeders() {
        return sheetFeeders;
    }

    public List<CommonInkFeeder> getInkFeeders() {
        return inkFeeders;
    }

    @Override
    public Set<CommonInk> getInks() { return inks; }

    @Override
    public CommonMediaResources getLoadedMediaResources() {
        return loadedMediaResources;
    }

    @Override
    public CommonRollFeederStatus getRollFeederStatus(CommonRollFeeder rollFeeder) {
        // indexOf compares by equals, and the index it finds in rollFeeders selects the status
        // added in the same loop step. For example, feeders [F1, F2] and a query for F2 give index
        // 1 and the second status. A feeder not in the list returns null.
        int index = rollFeeders.indexOf(rollFeeder);
        return (index == -1 ? null : rollFeederStatuses.get(index));
    }

    public CommonSheetFeederStatus getSheetFeederStatus(CommonSheetFeeder sheetFeeder) {
        // Same parallel-list lookup as for roll feeders, over sheetFeeders and
        // sheetFeederStatuses. An unknown feeder gives null.
        int index = sheetFeeders.indexOf(sheetFeeder);
        return (index == -1 ? null : sheetFeederStatuses.get(index));
    }

    /**
     * Delegates to the assigned media, not the loaded media. getLoadedMediaResources gives the
     * media reported as loaded.
     */
    public CommonRollResources getRollResources() {
        return assignedMediaResources.getRollResources();
    }

    public CommonSheetResources getSheetResources() {
        return assignedMediaResources.getSheetResources();
    }

    @Override
    public Set<CommonRoll> getRolls() {
        return assignedMediaResources.getRolls();
    }

    public Set<CommonRoll> getExtendedRolls() {
        return null;

    }

    public Set<CommonSheet> getPortraitSheets() {
        return assignedMediaResources.getPortraitSheets();
    }

    public Set<CommonSheet> getLandscapeSheets() {
        return assignedMediaResources.getLandscapeSheets();
    }

    public Set<CommonSheet> getSheets() {
        return assignedMediaResources.getSheets();
    }

    public Set<CommonMediaType> getMediaTypes() {
        return assignedMediaResources.getMediaTypes();
    }

    public Set<CommonRollSize> getRollSizes() {
        return assignedMediaResources.getRollSizes();
    }

    public Set<CommonSheetSize> getSheetSizes() {
        return assignedMediaResources.getSheetSizes();
    }

    @Override
    public List<CommonInkStatus> getInkStatus() {
        return inkStatuses;
    }

    /**
     * Final fields set once by the constructor. The list and set fields hold unmodifiable views.
     */
    private final CommonPrinter printer;
    private final CommonPrinterState state;
    private final CommonPrinterStatusNotes notes;
    private final List<CommonRollFeeder> rollFeeders;
    private final List<CommonSheetFeeder> sheetFeeders;
    private final List<CommonInkFeeder> inkFeeders;
    private final Set<CommonInk> inks;
    private final CommonMediaResources assignedMediaResources;
    private final CommonMediaResources loadedMediaResources;
    private final List<CommonRollFeederStatus> rollFeederStatuses;
    private final List<CommonSheetFeederStatus> sheetFeederStatuses;
    private final List<CommonInkStatus> inkStatuses;

}
