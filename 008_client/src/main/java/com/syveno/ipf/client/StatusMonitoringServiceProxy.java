package com.syveno.ipf.client;

import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.common.api.CommonStatusMonitoringApi;
import com.syveno.common.api.NoSuchClientSessionException;
import com.syveno.common.api.NoSuchPrinterException;
import com.syveno.common.api.NoSuchQueueException;
import com.syveno.common.api.resources.CommonInk;
import com.syveno.common.api.resources.CommonPrintServer;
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
import com.syveno.ipf.client.backchannel.IPFBackChannel;
import com.syveno.ipf.client.common.DecodedPrintServerStatus;
import com.syveno.ipf.client.common.DecodedQueueStatus;
import com.syveno.ipf.client.data.ink.InkTank;
import com.syveno.ipf.client.data.media_feeder.FeederType;
import com.syveno.ipf.client.data.media_feeder.MediaFeeder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Implementation of a common Status Monitoring service that is using IPF design
 * to retrieve the status. The service is based on a backchannel and hides the
 * communication that is needed to retrieve the status and presents a common API
 * to get the status, this allows the decoding of the IPF statuses into
 * something that is easier to use. The proxy retrieves the printer status from
 * the IPF backchannel and decodes those statuses into objects implementing the
 * CI interface ( i.e. printer status, queue status, etc ) and supply them
 * within the framework.<p>
 * This class is a partial implementation of the Status Monitoring interface
 * (CommonStatusMonitoringApi), the methods that are not supported (such as
 * retrieving the status of the finisher) throw an
 * UnsupportedOperationException.
 *
 * @see IPFBackChannel.BackChannelRetriever
 * @see IPFBackChannel
 * @see CommonStatusMonitoringApi
 */
public class StatusMonitoringServiceProxy implements CommonStatusMonitoringApi {

    /**
     * The backchannel is asked for on every call, so each lookup below works on whatever
     * connection and status it returns at that moment.
     */
    private final IPFBackChannel.BackChannelRetriever backchannelRetriever;

    /**
     * Reported as the level of every roll feeder, together with isMediaLevelSupported() returning
     * false.
     */
    public final static int MEDIA_LEVEL_NOT_SUPPORTED = -3;

    /**
     * Creates a proxy using a retriever to get an active IPF backchannel
     * connection.
     *
     * @param backchannelRetriever reference to the retriever object.
     */
    public StatusMonitoringServiceProxy(IPFBackChannel.BackChannelRetriever backchannelRetriever) {
        this.backchannelRetriever = backchannelRetriever;
    }

    /**
     * Gets the default queue associated to the given client session, this
     * method do not differentiate the different user associated to the same
     * backchannel session.
     *
     * @param clientSessionUuid the client session identifier
     * @return {@link CommonQueueStatus Queue Status}
     * @throws NoSuchClientSessionException if the client session is unknown
     */
    public CommonQueueStatus getQueueStatus(UUID clientSessionUuid) throws NoSuchClientSessionException {
        // Builds the whole server status just to return one queue. That in turn builds the status
        // of every queue and every printer.
        CommonPrintServerStatus printServerStatus = getServerStatus(clientSessionUuid);
        CommonQueue defaultQueue = printServerStatus.getDefaultQueue();
        return printServerStatus.getQueueStatus(defaultQueue);
    }

    public CommonPrinterStatus getPrinterStatus(UUID clientSessionUuid)
            throws NoSuchClientSessionException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public CommonFinisherStatus getFinisherStatus(UUID clientSessionUuid)
            throws NoSuchClientSessionException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Gets the printer status associated to a given clientSession and printer
     * identifier.
     *
     * @param clientSessionId unique session identifier, the session is
     * associated to an underlying client connection like a backchannel from the
     * IPF and not really a user session.
     * @param printerId identifier of the printer
     * @return {@link CommonPrinterStatus Printer Status}
     * @throws NoSuchPrinterException if there is not printer with the given
     * identifier in this printer service associated to the given client session
     * @throws NoSuchClientSessionException if the given client session is not
     * recognized.
     */
    public CommonPrinterStatus getPrinterStatus(UUID clientSessionId, String printerId) throws NoSuchClientSessionException, NoSuchPrinterException {
        // Only a null session is rejected; any other UUID is accepted and served from the same
        // backchannel.
        if (null == clientSessionId) {
            throw new NoSuchClientSessionException("Unknown session " + clientSessionId);
        }

        CommonPrintServerCapabilities capabilities = backchannelRetriever.getBackChannel().getServerCapabilities();
        CommonPrinter commonPrinter = null;        
        for (CommonPrinter current : capabilities.getPrinters()) {
            // A null printerId matches no printer, so it ends in NoSuchPrinterException.
            if (current.getId().equals(printerId)) {
                commonPrinter = current;
                break;
            }
        }
        
        if (commonPrinter == null)
            throw new NoSuchPrinterException("Unknown printer " + printerId);
                
        // Always Idle; the state is not read from the backchannel.
        CommonPrinterState printState = CommonPrinterState.Idle;
        // Feeders and inks come from the backchannel's single printer status and are not filtered
        // by printerId. Every printer found here gets the same feeders and inks.
        return new PrinterStatus(commonPrinter, printState, getRollFeederStatus(), getSheetFeederStatus(), getInkTankStatus());
    }

    /**
     * Gets the queue status for the given queue and its associated printers.
     *
     * @param clientSessionId unique session identifier, the session is
     * associated to an underlying client connection like a backchannel from the
     * IPF and not really a user session.
     * @param queueId identifier of the queue to retrieve status from...
     * @return {@link CommonQueueStatus Queue Status}
     * @throws NoSuchQueueException if the queue is unknown.
     * @throws NoSuchClientSessionException if the client session is unknown.
     */
    public CommonQueueStatus getQueueStatus(UUID clientSessionId, String queueId) throws NoSuchClientSessionException, NoSuchQueueException {
        if (null == clientSessionId) {
            throw new NoSuchClientSessionException("Unknown session" + clientSessionId);
        }

        CommonPrintServerCapabilities capabilities = backchannelRetriever.getBackChannel().getServerCapabilities();
        CommonQueue commonQueue = null;
        for (CommonQueue current : capabilities.getQueues()) {
            // A null queueId matches no queue, so it ends in NoSuchQueueException.
            if (current.getId().equals(queueId)) {
                commonQueue = current;
                break;
            }
        }
        
        if (commonQueue == null)
            throw new NoSuchQueueException("Unknwon queue " + queueId);

        CommonQueueResources queueResources = capabilities.getQueueResources(commonQueue);
        // Keeps printers in queue-resource order; a repeated printer id keeps only its last
        // status.
        Map<String, CommonPrinterStatus> printerStatuses = new LinkedHashMap<>();
        for (CommonPrinter printer : queueResources.getPrinters()) {
            // One printer missing from the capabilities fails the whole queue, with the
            // NoSuchPrinterException kept as the cause.
            try {
                String printerId = printer.getId();
                CommonPrinterStatus printerStatus = getPrinterStatus(clientSessionId, printerId);
                printerStatuses.put(printerId, printerStatus);
            } catch (NoSuchPrinterException e) {
                throw new NoSuchQueueException("Unknown printer in the queue", e);
            }
        }
        // populates the status not available with a known value.
        int jobCount = 0;
        // Job count and hold flag are not obtained from the backchannel, so fixed values of 0 and
        // false are passed.
        boolean onHold = false;
        return DecodedQueueStatus.from(queueResources, printerStatuses, null, jobCount, onHold);
    }

    /**
     * Gets the status for a given server associated to a given client session
     *
     * @param clientSessionId unique session identifier, the session is
     * associated to an underlying client connection like a backchannel from the
     * IPF and not really a user session.
     * @return {@link CommonPrintServerStatus Print Server Status}
     * @throws NoSuchClientSessionException if the client session is unknown.
     */
    public CommonPrintServerStatus getServerStatus(UUID clientSessionId) throws NoSuchClientSessionException {
        if (null == clientSessionId) {
            throw new NoSuchClientSessionException("Unknown session" + clientSessionId);
        }

        CommonPrintServerCapabilities capabilities = backchannelRetriever.getBackChannel().getServerCapabilities();
        List<CommonQueueStatus> queueStatusList = new ArrayList<>();
        for (CommonQueue queue : capabilities.getQueues()) {
            // A failure on any single queue fails the whole server status as a
            // NoSuchClientSessionException.
            try {
                CommonQueueStatus queueStatus = getQueueStatus(clientSessionId, queue.getId());
                queueStatusList.add(queueStatus);
            } catch (NoSuchQueueException e) {
                throw new NoSuchClientSessionException("Unknown queue in the server" + clientSessionId);
            }
        }
        CommonPrintServer printServer = capabilities.getPrintServer();
        // For now we will just assume that is running.
        CommonPrintServerState printServerState = CommonPrintServerState.Running;

        return DecodedPrintServerStatus.from(printServer, printServerState, queueStatusList);
    }

    public String[] getLoadedRollIdList(UUID clientSessionUuid, String queueId)
            throws NoSuchClientSessionException, NoSuchQueueException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public String[] getAssignedRollIdList(UUID clientSessionUuid, String queueId)
            throws NoSuchClientSessionException, NoSuchQueueException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /*
    * Private method to get roll feeder status
     */
    private CommonRollFeederStatus[] getRollFeederStatus() {
        // Only ROLL feeders are kept. Each roll is looked up by its size/type id among the
        // extended rolls. An unmatched id gives a feeder with a null roll, which PrinterStatus
        // leaves out of the media resources.
        List<CommonRollFeederStatus> list = new ArrayList<>();

        for (MediaFeeder mediaFeeder : getMediaFeeder()) {
            if (mediaFeeder.getFeederType() == FeederType.ROLL) {
                CommonRoll roll = getRoll(getFeederId(mediaFeeder));

                CommonRollFeeder rollFeeder = new RollFeeder(roll);

                // The loaded roll is the assigned roll itself when the feeder reports media
                // loaded, otherwise null.
                CommonRollFeederStatus rollStatus = new RollFeederStatus(rollFeeder, (mediaFeeder.isIsLoaded() ? roll : null),
                        MEDIA_LEVEL_NOT_SUPPORTED);
                list.add(rollStatus);
            }
        }
        return list.toArray(new CommonRollFeederStatus[list.size()]);

    }

    /*
    * Private method to get sheet feeder status
     */
    private CommonSheetFeederStatus[] getSheetFeederStatus() {
        List<CommonSheetFeederStatus> list = new ArrayList<>();

        for (MediaFeeder mediaFeeder : getMediaFeeder()) {
            // Only TRAY feeders are kept. The portrait flag picks which sheet set is searched, so
            // an id present only in the other orientation gives a null sheet.
            if (mediaFeeder.getFeederType() == FeederType.TRAY) {
                CommonSheet sheet;
                if (mediaFeeder.isIsPortrait()) {
                    sheet = getPortraitSheet(getFeederId(mediaFeeder));
                } else {
                    sheet = getLandscapeSheet(getFeederId(mediaFeeder));
                }

                CommonSheetFeeder sheetFeeder = new SheetFeeder(sheet, mediaFeeder.isIsPortrait());

                // The tray level is passed through unchanged. The loaded sheet follows the same
                // rule as for rolls: the assigned sheet when loaded, otherwise null.
                CommonSheetFeederStatus sheetFeederStatus = new SheetFeederStatus(sheetFeeder, (mediaFeeder.isIsLoaded() ? sheet : null), mediaFeeder.getLevel());

                list.add(sheetFeederStatus);
            }
        }

        return list.toArray(new CommonSheetFeederStatus[list.size()]);
    }

        
    /*
     * Private method to get a roll by its identifier
     */
    private CommonRoll getRoll(String rollId) {
        // Capabilities are fetched again for every lookup. The first roll with an equal id wins,
        // and null means no match. A roll whose id is null throws NullPointerException here.
        CommonPrintServerCapabilities capabilities = backchannelRetriever.getBackChannel().getServerCapabilities();
        Set<CommonRoll> rolls = capabilities.getExtendedRolls();
        CommonRoll roll = null;
        for (CommonRoll current : rolls) {
            if (current.getId().equals(rollId)) {
                roll = current;
                break;
            }
        }
        return roll;
    }

    /*
     * Private method to get a portrait sheet by its identifier
     */
    private CommonSheet getPortraitSheet(String sheetId) {
        // Same lookup rule as getRoll, searching only the portrait sheets.
        CommonPrintServerCapabilities capabilities = backchannelRetriever.getBackChannel().getServerCapabilities();
        Set<CommonSheet> sheets = capabilities.getPortraitSheets();
        CommonSheet sheet = null;
        for (CommonSheet current : sheets) {
            if (current.getId().equals(sheetId)) {
                sheet = current;
                break;
            }
        }
        return sheet;
    }

    /*
     * Private method to get a landscape sheet by its identifier
     */
    private CommonSheet getLandscapeSheet(String sheetId) {
        // Same lookup rule as getRoll, searching only the landscape sheets.
        CommonPrintServerCapabilities capabilities = backchannelRetriever.getBackChannel().getServerCapabilities();
        Set<CommonSheet> sheets = capabilities.getLandscapeSheets();
        CommonSheet sheet = null;
        for (CommonSheet current : sheets) {
            if (current.getId().equals(sheetId)) {
                sheet = current;
                break;
            }
        }
        return sheet;
    }

    /*
    * Private method to get status of ink tanks.
     */
    private CommonInkStatus[] getInkTankStatus() {
        List<CommonInkStatus> list = new ArrayList<>();

        for (InkTank inkTank : getInkTank()) {
            CommonStandardInk ink;
            // Switching on a null color throws NullPointerException; any color not listed falls
            // back to dye black.
            switch (inkTank.getColor()) {
                case MAGENTA:
                    ink = CommonStandardInk.CanonInkMagenta;
                    break;
                case CYAN:
                    ink = CommonStandardInk.CanonInkCyan;
                    break;
                case YELLOW:
                    ink = CommonStandardInk.CanonInkYellow;
                    break;
                case BLACK:
                    ink = CommonStandardInk.CanonInkDyeBlack;
                    break;
                case MAT_BLACK:
                    ink = CommonStandardInk.CanonInkMatteBlack;
                    break;
                default:
                    ink = CommonStandardInk.CanonInkDyeBlack;
            }
            // The cast goes through Object because CommonStandardInk is not statically a
            // CommonInk. It succeeds at runtime only if the constant implements CommonInk;
            // otherwise it throws ClassCastException.
            CommonInkStatus inkStatus = new InkStatus((CommonInk) ink, inkTank.getLevel());
            list.add(inkStatus);
        }
        return list.toArray(new CommonInkStatus[list.size()]);

    }

    /*
    * Media feeders obtained from the backchannel connection
     */
    private List<MediaFeeder> getMediaFeeder() {
        // Each call reads the printer status again. The roll pass and the sheet pass in
        // getPrinterStatus may therefore see different reads.
        return backchannelRetriever.getBackChannel().getPrinterStatus().getMediaFeeder().getMediaFeeder();
    }

    private List<InkTank> getInkTank() {
        return backchannelRetriever.getBackChannel().getPrinterStatus().getInkTank().getInkTank();
    }

    private static String getFeederId(MediaFeeder feeder) {
        // Key matched against roll and sheet ids. A size of "A0" with a type of "Paper" gives
        // "A0/Paper". Ids differing in case or separator never match.
        return feeder.getMediaSize() + "/" + feeder.getMediaType();
    }

    /*
	 * Roll feeder
     */
    private static class RollFeeder implements CommonRollFeeder {

        /**
         * Does not override equals, so lookups in PrinterStatus match a roll feeder only by
         * identity.
         */
        private final CommonRoll assignedRoll;

        public RollFeeder(CommonRoll assignedRoll) {
            this.assignedRoll = assignedRoll;
        }

        @Override
        public CommonRoll getRoll() {
            return assignedRoll;
        }

    }

    /*
	 * Roll feeder media status
     */
    private static class RollFeederStatus implements CommonRollFeederStatus {

        private final CommonRollFeeder rollFeeder;
        private final CommonRoll loadedRoll;
        private final int mediaLevel; // IPF does not report the roll level, MEDIA_LEVEL_NOT_SUPPORTED is given instead.

        public RollFeederStatus(CommonRollFeeder rollFeeder, CommonRoll loadedRoll, int mediaLevel) {
            this.rollFeeder = rollFeeder;
            this.loadedRoll = loadedRoll;
            this.mediaLevel = mediaLevel;
        }

        @Override
        public CommonRollFeeder getRollFeeder() {
            return rollFeeder;
        }

        @Override
        public CommonRoll getLoadedRoll() {
            return loadedRoll;
        }

        public int getLoadedMediaLevel() {
            return mediaLevel;
        }

        /**
         * Always false, matching the MEDIA_LEVEL_NOT_SUPPORTED level this class is always given.
         */
        public boolean isMediaLevelSupported() {
            return false;
        }

        public boolean isNormalHandling() {
            return true;
        }
    }

    /*
	 * Sheet feeder
     */
    private class SheetFeeder implements CommonSheetFeeder {

        /**
         * A non-static inner class, so each instance keeps a reference to the enclosing proxy.
         * Like RollFeeder, it does not override equals.
         */
        private final CommonSheet sheet;
        private final boolean portrait;

        public SheetFeeder(CommonSheet sheet, boolean portrait) {
            this.sheet = sheet;
            this.portrait = portrait;
        }

        @Override
        public CommonSheet getSheet() {
            return sheet;
        }

        @Override
        public boolean isLoadedPortrait() {
            return portrait;
        }
    }

    /*
	 * Sheet feeder media status
     */
    private class SheetFeederStatus implements CommonSheetFeederStatus {

        private final CommonSheetFeeder sheetFeeder;
        private final CommonSheet loadedSheet;
        private final int mediaLevel;

        public SheetFeederStatus(CommonSheetFeeder sheetFeeder, CommonSheet loadedSheet, int mediaLevel) {
            this.sheetFeeder = sheetFeeder;
            this.loadedSheet = loadedSheet;
            this.mediaLevel = mediaLevel;
        }

        @Override
        public CommonSheet getLoadedSheet() {
            return loadedSheet;
        }

        @Override
        public CommonSheetFeeder getSheetFeeder() {
            return sheetFeeder;
        }

        public int getLoadedMediaLevel() {
            return mediaLevel;
        }

        public boolean isMediaLevelSupported() {
            return false;
        }

        public boolean isNormalHandling() {
            return true;
        }
    }

    /**
     * Final class used to implement InkStatus
     */
    final class InkStatus implements CommonInkStatus {

        /**
         * Stores the ink and level exactly as given, with no range check on the level.
         */
        private final CommonInk ink;
        private final int level;

        public InkStatus(CommonInk ink, int level) {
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
