/*
 * Builds a read-only snapshot of one printer's status from arrays of roll feeder, sheet feeder and
 * ink statuses. The constructor walks each feeder status once. It records the feeders, gathers the
 * rolls and sheets assigned to or loaded in them into insertion-ordered sets, and splits sheets by
 * feeder orientation. Those sets become assigned and loaded media resources through
 * CommonResourceBuilder. Media queries answer from the assigned resources, ink queries go to a
 * CommonInkStatuses wrapper, and feeder status lookups scan the stored status lists.
 */
package com.syveno.ipf.client;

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
import com.syveno.ipf.client.common.CommonInkStatuses;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/*
 * Implementation of a common printer status interface obtained from an IPF printer
 */
class PrinterStatus implements CommonPrinterStatus {

    // Printer
    private final CommonPrinter printer;
    // printer state
    private final CommonPrinterState printerState;
    // printer notes
    private final CommonPrinterStatusNotes printerNotes;

    // roll feeders
    private final List<CommonRollFeeder> rollFeeders;
    // sheet feeders
    private final List<CommonSheetFeeder> sheetFeeders;
    // roll feeder statuses
    private final List<CommonRollFeederStatus> rollFeederStatuses;
    // sheet feeder statuses
    private final List<CommonSheetFeederStatus> sheetFeederStatuses;
    // ink feeders
    private final List<CommonInkFeeder> inkFeeders;
    // assigned media resources
    private final CommonMediaResources assignedMediaResources;
    // loaded media resources
    private final CommonMediaResources loadedMediaResources;

    /**
     * Built from the printer and the raw ink status array; getInks and getInkStatus read only from
     * this wrapper.
     */
    private final CommonInkStatuses inkStatuses;

    /**
     * Each status array must be non-null, and each status must return a non-null feeder, because
     * the feeder is dereferenced without a check. Null assigned or loaded media is allowed and
     * simply skipped.
     */
    PrinterStatus(CommonPrinter printer, CommonPrinterState printerState,
                  CommonRollFeederStatus[] rollFeederStatuses,
                  CommonSheetFeederStatus[] sheetFeederStatuses,
                  CommonInkStatus[] inkStatuses) {

        List<CommonRollFeeder> rollFeederList = new ArrayList<>();
        List<CommonRollFeederStatus> rollFeederStatusList = new ArrayList<>();
        // LinkedHashSet removes duplicates while keeping first-seen order. For example, two
        // feeders assigned the same roll add a single entry here, while both feeders still appear
        // in rollFeederList.
        Set<CommonRoll> assignedRolls = new LinkedHashSet<>();
        Set<CommonRoll> loadedRolls = new LinkedHashSet<>();

        List<CommonSheetFeeder> sheetFeederList = new ArrayList<>();
        List<CommonSheetFeederStatus> sheetFeederStatusList = new ArrayList<>();
        Set<CommonSheet> assignedSheets = new LinkedHashSet<>();
        // A sheet assigned to one portrait feeder and one landscape feeder lands in both
        // orientation sets, but only once in assignedSheets.
        Set<CommonSheet> assignedPortraitSheets = new LinkedHashSet<>();
        Set<CommonSheet> assignedLandscapeSheets = new LinkedHashSet<>();

        Set<CommonSheet> loadedSheets = new LinkedHashSet<>();
        Set<CommonSheet> loadedPortraitSheets = new LinkedHashSet<>();
        Set<CommonSheet> loadedLandscapeSheets = new LinkedHashSet<>();

        for (CommonRollFeederStatus feederStatus : rollFeederStatuses) {
            rollFeederStatusList.add(feederStatus);
            // Feeders are appended in the same order as their statuses, so the feeder list lines
            // up with the input array.
            CommonRollFeeder rollFeeder = feederStatus.getRollFeeder();
            rollFeederList.add(rollFeeder);
            CommonRoll assignedRoll = rollFeeder.getRoll();
            CommonRoll loadedRoll = feederStatus.getLoadedRoll();
            // A feeder whose roll is null still counts as a feeder but adds nothing to the
            // resource sets. The same rule applies to sheets below.
            if (assignedRoll != null) {
                assignedRolls.add(assignedRoll);
            }
            if (loadedRoll != null) {
                loadedRolls.add(loadedRoll);
            }
        }

        for (CommonSheetFeederStatus feederStatus : sheetFeederStatuses) {
            sheetFeederStatusList.add(feederStatus);
            CommonSheetFeeder sheetFeeder = feederStatus.getSheetFeeder();
            sheetFeederList.add(sheetFeeder);
            CommonSheet assignedSheet = sheetFeeder.getSheet();
            CommonSheet loadedSheet = feederStatus.getLoadedSheet();

            if (assignedSheet != null) {
                assignedSheets.add(assignedSheet);

                // The orientation flag comes from the feeder, not from the sheet, so the assigned
                // and loaded sheet of one feeder always fall on the same side.
                if (sheetFeeder.isLoadedPortrait()) {
                    assignedPortraitSheets.add(assignedSheet);
                } else {
                    assignedLandscapeSheets.add(assignedSheet);
                }
            }

            if (loadedSheet != null) {
                loadedSheets.add(loadedSheet);

                if (sheetFeeder.isLoadedPortrait()) {
                    loadedPortraitSheets.add(loadedSheet);
                } else {
                    loadedLandscapeSheets.add(loadedSheet);
                }
            }
        }

        // Resources are built only after both loops, once every set is complete; the builder
        // receives the sets as they stand at this point.
        CommonRollResources assignedRollResources = CommonResourceBuilder.rollResources(assignedRolls);
        CommonSheetResources assignedSheetResources = CommonResourceBuilder.sheetResources(assignedSheets, assignedPortraitSheets, assignedLandscapeSheets);

        CommonRollResources loadedRollResources = CommonResourceBuilder.rollResources(loadedRolls);
        CommonSheetResources loadedSheetResources = CommonResourceBuilder.sheetResources(loadedSheets, loadedPortraitSheets, loadedLandscapeSheets);

        this.printer = printer;
        this.printerState = printerState;
        // Notes are created fresh and nothing from the inputs goes into them.
        this.printerNotes = CommonPrinterStatusNotesBuilder.notes();
        this.rollFeeders = Collections.unmodifiableList(rollFeederList);
        this.sheetFeeders = Collections.unmodifiableList(sheetFeederList);
        // Arrays.asList gives a view backed by the caller's array. Element writes the caller makes
        // to that array later will show through this unmodifiable list.
        this.rollFeederStatuses = Collections.unmodifiableList(Arrays.asList(rollFeederStatuses));
        this.sheetFeederStatuses = Collections.unmodifiableList(Arrays.asList(sheetFeederStatuses));

        this.assignedMediaResources = CommonResourceBuilder.mediaResources(assignedRollResources, assignedSheetResources);
        this.loadedMediaResources = CommonResourceBuilder.mediaResources(loadedRollResources, loadedSheetResources);
        // Ink feeders are always empty whatever was passed in; ink data is only reachable through
        // inkStatuses.
        this.inkFeeders = Collections.emptyList();
        this.inkStatuses = new CommonInkStatuses(printer, inkStatuses);
    }

    @Override
    public CommonPrinter getPrinter() {
        return printer;
    }

    public CommonPrinterState getState() {
        return printerState;
    }

    public CommonPrinterStatusNotes getNotes() {
        return printerNotes;
    }

    public List<CommonRollFeeder> getRollFeeders() {
        return rollFeeders;
    }

    public List<CommonSheetFeeder> getSheetFeeders() {
        return sheetFeeders;
    }

    @Override
    public CommonMediaResources getLoadedMediaResources() {
        return loadedMediaResources;
    }

    /**
     * Returns the first stored status whose feeder equals the argument, or null when none matches.
     * The argument must be non-null, since equals is called on it.
     */
    public CommonRollFeederStatus getRollFeederStatus(CommonRollFeeder rollFeeder) {
        CommonRollFeederStatus feederStatus = null;
        for (CommonRollFeederStatus status : rollFeederStatuses) {
            if (rollFeeder.equals(status.getRollFeeder())) {
                feederStatus = status;
                break;
            }
        }

        return feederStatus;
    }

    public CommonSheetFeederStatus getSheetFeederStatus(CommonSheetFeeder sheetFeeder) {
        // The assert only runs with assertions enabled. Without them, a null argument fails with
        // NullPointerException at the equals call below.
        assert (sheetFeeder != null);

        // find feeder
        CommonSheetFeederStatus sheetFeederStatus = null;
        for (CommonSheetFeederStatus current : sheetFeederStatuses) {
            if (sheetFeeder.equals(current.getSheetFeeder())) {
                sheetFeederStatus = current;
                break;
            }
        }

        return sheetFeederStatus;
    }

    /**
     * This getter and the ones after it report assigned media only; loaded media is available
     * solely through getLoadedMediaResources.
     */
    public CommonRollResources getRollResources() {
        return assignedMediaResources.getRollResources();
    }

    public CommonSheetResources getSheetResources() {
        return assignedMediaResources.getSheetResources();
    }

    public Set<CommonRoll> getRolls() {
        return assignedMediaResources.getRolls();
    }

    public Set<CommonRoll> getExtendedRolls() {
        return assignedMediaResources.getExtendedRolls();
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
    public Set<CommonInk> getInks() {
        // Inks are derived from the ink statuses, not from the ink feeder list, which is always
        // empty.
        return inkStatuses.getInks();
    }

    public List<CommonInkFeeder> getInkFeeders() {
        return inkFeeders;
    }

    /**
     * Delegates to the wrapper built in the constructor, so the result reflects the ink status
     * array given at construction.
     */
    public List<CommonInkStatus> getInkStatus() {
        return inkStatuses.getInkStatuses();
    }

}
