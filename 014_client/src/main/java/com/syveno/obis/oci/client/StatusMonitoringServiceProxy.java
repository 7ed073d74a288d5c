/*
 * Builds status answers for a client session by checking the session with the backend and taking
 * the server capabilities the backend holds. It then fills every printer of every queue with the
 * media feeders and ink feeders that the backend status reports. Each public method calls
 * getCapabilities first, so an invalid session fails before any status is read. buildQueueStatus
 * and buildPrinterStatus ask the backend for its status on every call instead of keeping it. The
 * small record classes at the end hold the converted values that are handed back to callers.
 */
package com.syveno.obis.oci.client;

import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.common.api.CommonStatusMonitoringApi;
import com.syveno.common.api.NoSuchClientSessionException;
import com.syveno.common.api.NoSuchQueueException;
import com.syveno.common.api.resources.CommonInk;
import com.syveno.common.api.resources.CommonPrinter;
import com.syveno.common.api.resources.CommonQueue;
import com.syveno.common.api.resources.CommonQueueResources;
import com.syveno.common.api.resources.CommonRoll;
import com.syveno.common.api.resources.CommonSheet;
import com.syveno.common.api.standards.CommonStandardInk;
import com.syveno.common.api.status.CommonFinisherStatus;
import com.syveno.common.api.status.CommonInkStatus;
import com.syveno.common.api.status.CommonPrintServerState;
import com.syveno.common.api.status.CommonPrintServerStatus;
import com.syveno.common.api.status.CommonPrinterState;
import com.syveno.common.api.status.CommonPrinterStatus;
import com.syveno.common.api.status.CommonQueueStatus;
import com.syveno.common.api.status.CommonRollFeeder;
import com.syveno.common.api.status.CommonRollFeederStatus;
import com.syveno.common.api.status.CommonSheetFeeder;
import com.syveno.common.api.status.CommonSheetFeederStatus;
import com.syveno.obis.oci.client.backend.OciBackend;
import com.syveno.obis.oci.client.backend.OciServerStatus;
import com.syveno.obis.oci.data.OciInkFeeder;
import com.syveno.obis.oci.data.OciMediaFeeder;
import com.syveno.obis.sei.codec.bean2api.DecodedPrintServerStatus;
import com.syveno.obis.sei.codec.bean2api.DecodedQueueStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Status monitoring over OCI: the feeders and toner that the backend's status poller keeps, laid
 * over the printers and queues of the codec's capabilities. Every printer of the server reports
 * the same feeders and toner, since OCI describes one print engine.
 */
public class StatusMonitoringServiceProxy extends ServiceProxy implements CommonStatusMonitoringApi {

    public StatusMonitoringServiceProxy(ObisOciClient client, OciBackend backend) {
        super(client, backend);
    }

    /**
     * Builds one queue status per capability queue, in the order getQueues returns them. The
     * server state is always Running because no server state is read here.
     */
    public CommonPrintServerStatus getServerStatus(UUID clientSessionId) throws NoSuchClientSessionException {
        final CommonPrintServerCapabilities capabilities = getCapabilities(clientSessionId);
        final List<CommonQueueStatus> queueStatuses = new ArrayList<>();
        for (CommonQueue queue : capabilities.getQueues()) {
            queueStatuses.add(buildQueueStatus(capabilities, queue));
        }
        return DecodedPrintServerStatus.from(capabilities.getPrintServer(), CommonPrintServerState.Running, queueStatuses);
    }

    /**
     * Reports only the first printer of the default queue. An empty printer list would make next()
     * throw NoSuchElementException.
     */
    public CommonPrinterStatus getPrinterStatus(UUID clientSessionId) throws NoSuchClientSessionException {
        final CommonPrintServerCapabilities capabilities = getCapabilities(clientSessionId);
        final CommonQueueResources queueResources = capabilities.getQueueResources(capabilities.getDefaultQueue());
        return buildPrinterStatus(queueResources.getPrinters().iterator().next());
    }

    public CommonFinisherStatus getFinisherStatus(UUID clientSessionId) throws NoSuchClientSessionException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Uses the default queue from the capabilities, so unlike the overload below this call never
     * raises NoSuchQueueException.
     */
    public CommonQueueStatus getQueueStatus(UUID clientSessionId) throws NoSuchClientSessionException {
        final CommonPrintServerCapabilities capabilities = getCapabilities(clientSessionId);
        return buildQueueStatus(capabilities, capabilities.getDefaultQueue());
    }

    public CommonQueueStatus getQueueStatus(UUID clientSessionId, String queueId)
            throws NoSuchClientSessionException, NoSuchQueueException {
        final CommonPrintServerCapabilities capabilities = getCapabilities(clientSessionId);
        return buildQueueStatus(capabilities, lookupQueue(capabilities, queueId));
    }

    public String[] getLoadedRollIdList(UUID clientSessionId, String queueId)
            throws NoSuchClientSessionException, NoSuchQueueException {
        // The lookup only checks queueId and throws NoSuchQueueException for an unknown id. Its
        // result is discarded because every queue reports the same feeders.
        lookupQueue(getCapabilities(clientSessionId), queueId);
        final List<String> rollIds = new ArrayList<>();
        for (OciMediaFeeder feeder : getOciServerStatus().getMediaFeeder()) {
            // Only roll feeders that report loaded media are listed. getAssignedRollIdList below
            // drops the loaded test.
            if (feeder.isRollFeeder() && feeder.isLoaded()) {
                rollIds.add(feeder.getRoll().getId());
            }
        }
        return rollIds.toArray(new String[rollIds.size()]);
    }

    public String[] getAssignedRollIdList(UUID clientSessionId, String queueId)
            throws NoSuchClientSessionException, NoSuchQueueException {
        lookupQueue(getCapabilities(clientSessionId), queueId);
        final List<String> rollIds = new ArrayList<>();
        for (OciMediaFeeder feeder : getOciServerStatus().getMediaFeeder()) {
            // An unloaded roll feeder still gives the id of the roll it holds. For the same
            // backend status, this list therefore contains every id of the loaded list.
            if (feeder.isRollFeeder()) {
                rollIds.add(feeder.getRoll().getId());
            }
        }
        return rollIds.toArray(new String[rollIds.size()]);
    }

    /**
     * A false answer from the backend becomes NoSuchClientSessionException. The capabilities are
     * fetched without the session id, so at any moment every valid session gets the same ones.
     */
    private CommonPrintServerCapabilities getCapabilities(UUID clientSessionId) throws NoSuchClientSessionException {
        if (!getOciBackend().checkClientSession(clientSessionId)) {
            throw new NoSuchClientSessionException("The OCI session is invalid");
        }
        return getOciBackend().getOciServerCapabilities();
    }

    private OciServerStatus getOciServerStatus() {
        return getOciBackend().getOciServerStatus();
    }

    /**
     * Linear search by exact, case-sensitive id. A null queueId matches nothing because
     * equals(null) is false, so it ends in NoSuchQueueException, as does an empty queue list.
     */
    private static CommonQueue lookupQueue(CommonPrintServerCapabilities capabilities, String queueId) throws NoSuchQueueException {
        for (CommonQueue queue : capabilities.getQueues()) {
            if (queue.getId().equals(queueId)) {
                return queue;
            }
        }
        throw new NoSuchQueueException("Unknown queue " + queueId);
    }

    private CommonQueueStatus buildQueueStatus(CommonPrintServerCapabilities capabilities, CommonQueue queue) {
        final CommonQueueResources queueResources = capabilities.getQueueResources(queue);
        // LinkedHashMap keeps the printers in capability order, keyed by printer id. A repeated id
        // keeps only the later printer's status.
        final Map<String, CommonPrinterStatus> printerStatuses = new LinkedHashMap<>();
        for (CommonPrinter printer : queueResources.getPrinters()) {
            printerStatuses.put(printer.getId(), buildPrinterStatus(printer));
        }
        // No finisher is reported on this path, so the finisher map is always empty.
        final Map<String, CommonFinisherStatus> finisherStatuses = Collections.emptyMap();
        // Neither the job count nor a held queue is read over OCI
        return DecodedQueueStatus.from(queueResources, printerStatuses, finisherStatuses, 0, false);
    }

    /**
     * The printer argument only labels the result. Every printer gets the same feeders and inks
     * from the one backend status. isRollFeeder splits roll and sheet feeders, and each group
     * keeps the feeder order of the status.
     */
    private CommonPrinterStatus buildPrinterStatus(CommonPrinter printer) {
        final List<CommonRollFeederStatus> rollStatuses = new ArrayList<>();
        final List<CommonSheetFeederStatus> sheetStatuses = new ArrayList<>();
        for (OciMediaFeeder feeder : getOciServerStatus().getMediaFeeder()) {
            if (feeder.isRollFeeder()) {
                final RollFeeder rollFeeder = new RollFeeder(feeder.getRoll());
                // The feeder description always names the roll, but the loaded roll is null when
                // nothing is loaded. An empty feeder therefore still says which roll it takes.
                rollStatuses.add(new RollFeederStatus(rollFeeder, feeder.isLoaded() ? feeder.getRoll() : null,
                        feeder.getLevel(), feeder.isNormalHandling()));
            } else {
                // Sheet feeders also carry the orientation the feeder reports. Their loaded sheet
                // is null when nothing is loaded, as for rolls.
                final SheetFeeder sheetFeeder = new SheetFeeder(feeder.getSheet(), feeder.isPortrait());
                sheetStatuses.add(new SheetFeederStatus(sheetFeeder, feeder.isLoaded() ? feeder.getSheet() : null,
                        feeder.getLevel(), feeder.isNormalHandling()));
            }
        }
        final List<CommonInkStatus> inkStatuses = new ArrayList<>();
        for (OciInkFeeder inkFeeder : getOciServerStatus().getInkFeeder()) {
            // Every ink feeder yields one status for the same fixed standard ink, differing only
            // in the level from inkLevel. Two ink feeders therefore give two entries for one ink.
            inkStatuses.add(new InkStatus(CommonStandardInk.CrystalPointBlack, inkLevel(inkFeeder.getStatus())));
        }
        // The printer state is not read over OCI
        return new PrinterStatus(printer, CommonPrinterState.Idle,
                rollStatuses.toArray(new CommonRollFeederStatus[rollStatuses.size()]),
                sheetStatuses.toArray(new CommonSheetFeederStatus[sheetStatuses.size()]),
                inkStatuses.toArray(new CommonInkStatus[inkStatuses.size()]));
    }

    /**
     * OCI tells the toner state only, given here as a percentage.
     */
    private static int inkLevel(OciInkFeeder.FeederStatus status) {
        // Available maps to 100, low maps to 10, and every other constant maps to 0. A null status
        // throws NullPointerException at the switch.
        switch (status) {
            case InkAvailable:
                return 100;
            case LowOnInk:
                return 10;
            default:
                return 0;
        }
    }

    /**
     * Roll feeder status. A level of -1 means that the level is not known.
     */
    private static final class RollFeederStatus implements CommonRollFeederStatus {
        private final CommonRollFeeder rollFeeder;
        /**
         * Null when the feeder reports nothing loaded.
         */
        private final CommonRoll loadedRoll;
        private final int level;
        private final boolean normalHandling;

        RollFeederStatus(CommonRollFeeder rollFeeder, CommonRoll loadedRoll, int level, boolean normalHandling) {
            this.rollFeeder = rollFeeder;
            this.loadedRoll = loadedRoll;
            this.level = level;
            this.normalHandling = normalHandling;
        }

        public CommonRollFeeder getRollFeeder() {
            return rollFeeder;
        }

        public CommonRoll getLoadedRoll() {
            return loadedRoll;
        }

        public int getLoadedMediaLevel() {
            return level;
        }

        /**
         * A level of 0 still counts as supported; only negative levels report the level as
         * unsupported.
         */
        public boolean isMediaLevelSupported() {
            return level >= 0;
        }

        public boolean isNormalHandling() {
            return normalHandling;
        }
    }

    /**
     * Holds the sheet a feeder takes and whether it is loaded portrait. A new instance is built
     * for every printer status.
     */
    private static final class SheetFeeder implements CommonSheetFeeder {
        private final CommonSheet sheet;
        private final boolean portrait;

        SheetFeeder(CommonSheet sheet, boolean portrait) {
            this.sheet = sheet;
            this.portrait = portrait;
        }

        public CommonSheet getSheet() {
            return sheet;
        }

        public boolean isLoadedPortrait() {
            return portrait;
        }
    }

    /**
     * The sheet counterpart of RollFeederStatus. loadedSheet is null when nothing is loaded, and a
     * negative level makes isMediaLevelSupported false.
     */
    private static final class SheetFeederStatus implements CommonSheetFeederStatus {
        private final CommonSheetFeeder sheetFeeder;
        private final CommonSheet loadedSheet;
        private final int level;
        private final boolean normalHandling;

        SheetFeederStatus(CommonSheetFeeder sheetFeeder, CommonSheet loadedSheet, int level, boolean normalHandling) {
            this.sheetFeeder = sheetFeeder;
            this.loadedSheet = loadedSheet;
            this.level = level;
            this.normalHandling = normalHandling;
        }

        public CommonSheetFeeder getSheetFeeder() {
            return sheetFeeder;
        }

        public CommonSheet getLoadedSheet() {
            return loadedSheet;
        }

        public int getLoadedMediaLevel() {
            return level;
        }

        public boolean isMediaLevelSupported() {
            return level >= 0;
        }

        public boolean isNormalHandling() {
            return normalHandling;
        }
    }

    /**
     * Pairs one ink with a level from inkLevel, so the level here is always 100, 10 or 0.
     */
    private static final class InkStatus implements CommonInkStatus {
        private final CommonInk ink;
        private final int level;

        InkStatus(CommonInk ink, int level) {
            this.ink = ink;
            this.level = level;
        }

        public CommonInk getInk() {
            return ink;
        }

        public int getLevel() {
            return level;
        }
    }
}
