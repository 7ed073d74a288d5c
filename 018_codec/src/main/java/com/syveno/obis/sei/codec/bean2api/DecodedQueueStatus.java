/*
 * Builds a read-only queue status that narrows maps of printer and finisher statuses down to those
 * of the queue's own printers and finishers. decode takes a QueueStatus bean with media resources
 * already combined and no inks, and reads the job count and hold flag from the bean. from instead
 * combines the assigned media, loaded media and inks of every printer status in the map, and takes
 * the job count and hold flag as arguments. Both end in the private constructor, which matches
 * statuses to the queue's resources by identifier and wraps the results. Status lookups compare
 * resources by identity.
 */
package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.resources.CommonFinisher;
import com.syveno.common.api.resources.CommonInk;
import com.syveno.common.api.resources.CommonInkResources;
import com.syveno.common.api.resources.CommonMediaResources;
import com.syveno.common.api.resources.CommonMediaType;
import com.syveno.common.api.resources.CommonPrinter;
import com.syveno.common.api.resources.CommonQueue;
import com.syveno.common.api.resources.CommonQueueResources;
import com.syveno.common.api.resources.CommonResourceBuilder;
import com.syveno.common.api.resources.CommonRoll;
import com.syveno.common.api.resources.CommonRollResources;
import com.syveno.common.api.resources.CommonRollSize;
import com.syveno.common.api.resources.CommonSheet;
import com.syveno.common.api.resources.CommonSheetResources;
import com.syveno.common.api.resources.CommonSheetSize;
import com.syveno.common.api.status.CommonFinisherStatus;
import com.syveno.common.api.status.CommonPrinterStatus;
import com.syveno.common.api.status.CommonQueueStatus;
import com.syveno.obis.sei.api.data.statuses.QueueStatus;
import com.syveno.obis.sei.api.data.statuses.SupportedQueueState;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * {@link CommonQueueStatus} form of {@link QueueStatus}.
 */
public final class DecodedQueueStatus
        implements CommonQueueStatus {

    /**
     * Returns an instance of {@link DecodedQueueStatus} that has been decoded from the
     * {@link QueueStatus} instance provided (the source).
     *
     * @param queueStatus            queue status to decode
     * @param queueResources         decoded queue resources
     * @param assignedMediaResources decoded assigned media resources
     * @param loadedMediaResources   decoded loaded media resources
     * @param statusOfPrinter        map from printer identifier to its decoded printer status
     * @param statusOfFinisher       map from finisher identifer to its decoded finisher status
     * @return a decoded queue status
     */
    public static final DecodedQueueStatus decode(QueueStatus queueStatus,
                                                  CommonQueueResources queueResources,
                                                  CommonMediaResources assignedMediaResources,
                                                  CommonMediaResources loadedMediaResources,
                                                  Map<String, CommonPrinterStatus> statusOfPrinter,
                                                  Map<String, CommonFinisherStatus> statusOfFinisher) {
        // Passing null ink resources makes the constructor use an empty ink set, so getInks on a
        // decoded status is empty. onHold is true only when the bean's queue state string equals
        // the suspended value. Any other state, including null, gives false, because equals is
        // called on the constant.
        return new DecodedQueueStatus(
                queueResources, assignedMediaResources, loadedMediaResources,
                null,
                statusOfPrinter, statusOfFinisher,
                queueStatus.getJobCountInQueue(),
                SupportedQueueState.SUSPENDED.value().equals(queueStatus.getQueueState()));
    }

    public static final DecodedQueueStatus from(CommonQueueResources queueResources,
                                                Map<String, CommonPrinterStatus> statusOfPrinter,
                                                Map<String, CommonFinisherStatus> statusOfFinisher,
                                                int jobCount,
                                                boolean onHold) {

        // Media are combined from every printer in statusOfPrinter, not only from the queue's
        // printers. The constructor later keeps statuses only for the queue's printers.
        List<CommonMediaResources> severalAssignedMediaResources = new LinkedList<CommonMediaResources>();
        List<CommonMediaResources> severalLoadedMediaResources = new LinkedList<CommonMediaResources>();
        List<CommonInk> loadedInks = new LinkedList<CommonInk>();
        for (Map.Entry<String, CommonPrinterStatus> entry : statusOfPrinter.entrySet()) {
            CommonPrinterStatus printerStatus = entry.getValue();
            CommonMediaResources loadedMediaResources = printerStatus.getLoadedMediaResources();
            // Every ink of each printer is collected, in its set's order. A printer with no inks
            // adds none.
            if (printerStatus.getInks().size() > 0)
                loadedInks.addAll(printerStatus.getInks());
            ((List) severalAssignedMediaResources).add(printerStatus);
            severalLoadedMediaResources.add(loadedMediaResources);
        }

        // The merged objects, not the per-printer ones, are what this queue status exposes through
        // its media getters.
        CommonMediaResources assignedMediaResources = CommonResourceBuilder.mediaResources(
                severalAssignedMediaResources);
        CommonMediaResources loadedMediaResources = CommonResourceBuilder.mediaResources(
                severalLoadedMediaResources);
        // loadedInks is a list, so an ink found on two printers is passed twice to the builder.
        // The constructor then rebuilds ink resources from the ink set this builder returns.
        CommonInkResources inkResources = CommonResourceBuilder.inkResources(loadedInks);
        severalAssignedMediaResources.clear();
        severalLoadedMediaResources.clear();

        return new DecodedQueueStatus(
                queueResources, assignedMediaResources, loadedMediaResources,
                inkResources,
                statusOfPrinter, statusOfFinisher, jobCount, onHold);
    }

    private DecodedQueueStatus(CommonQueueResources queueResources,
                               CommonMediaResources assignedMediaResources,
                               CommonMediaResources loadedMediaResources,
                               CommonInkResources inkResources,
                               Map<String, CommonPrinterStatus> statusOfPrinter,
                               Map<String, CommonFinisherStatus> statusOfFinisher,
                               int jobCount,
                               boolean onHold) {

        Set<CommonPrinterStatus> printerStatusSet = new LinkedHashSet<CommonPrinterStatus>();
        Set<CommonFinisherStatus> finisherStatusSet = new LinkedHashSet<CommonFinisherStatus>();
        // With null ink resources, as decode passes, an empty set is used, so getInks returns an
        // empty set rather than failing.
        Set<CommonInk> inkSet = (inkResources == null) ? new LinkedHashSet<CommonInk>() : inkResources.getInks();

        // The queue's own printers and finishers decide which statuses are kept. Map entries for
        // other identifiers are ignored.
        Set<CommonPrinter> printers = queueResources.getPrinters();
        Set<CommonFinisher> finishers = queueResources.getFinishers();

        for (CommonPrinter printer : printers) {
            String printerId = printer.getId();
            // A printer with no entry in statusOfPrinter is skipped, so printerStatuses can hold
            // fewer entries than getPrinters. For example, printers P1 and P2 with only P1 in the
            // map keep one status.
            CommonPrinterStatus printerStatus = statusOfPrinter.get(printerId);

            if (printerStatus != null) {
                printerStatusSet.add(printerStatus);
            }
        }

        // Finishers are matched the same way as printers, by identifier, and those absent from
        // statusOfFinisher are skipped.
        for (CommonFinisher finisher : finishers) {
            String finisherId = finisher.getId();
            CommonFinisherStatus finisherStatus = statusOfFinisher.get(finisherId);

            if (finisherStatus != null) {
                finisherStatusSet.add(finisherStatus);
            }
        }

        // Converting internal structures to API ones
        this.queueResources = queueResources;

        this.assignedMediaResources = assignedMediaResources;
        this.loadedMediaResources = loadedMediaResources;
        // Ink resources are rebuilt from the set, whether it came from the given resources or is
        // the empty one.
        this.inkResources = CommonResourceBuilder.inkResources(inkSet);

        // Unmodifiable views keep callers from changing which statuses belong to the queue.
        this.printerStatuses = Collections.unmodifiableSet(printerStatusSet);
        this.finisherStatuses = Collections.unmodifiableSet(finisherStatusSet);
        this.jobCount = jobCount;
        this.onHold = onHold;
    }

    @Override
    public CommonQueue getQueue() {
        return queueResources.getQueue();
    }

    @Override
    public Set<CommonPrinter> getPrinters() {
        return queueResources.getPrinters();
    }

    @Override
    public Set<CommonFinisher> getFinishers() {
        return queueResources.getFinishers();
    }

    @Override
    public CommonMediaResources getLoadedMediaResources() {
        return loadedMediaResources;
    }

    public CommonPrinter getDefaultPrinter() {
        // Returns the first printer in the set's iteration order. With no printers, Iterator.next
        // throws NoSuchElementException.
        return getPrinters().iterator().next();
    }

    @Override
    public CommonPrinterStatus getPrinterStatus(CommonPrinter printer) {
        CommonPrinterStatus printerStatus = null;

        // The match uses ==, so only the very printer instance held by a status is found, not an
        // equal copy. If several statuses match, the last one wins, and no match returns null.
        for (CommonPrinterStatus enumeratedPrinterStatus : printerStatuses) {

            CommonPrinter enumeratedPrinter = enumeratedPrinterStatus.getPrinter();

            if (enumeratedPrinter == printer) printerStatus = enumeratedPrinterStatus;

        }

        return printerStatus;
    }

    public CommonFinisher getDefaultFinisher() {
        // First finisher in iteration order. With no finishers, Iterator.next throws
        // NoSuchElementException.
        return getFinishers().iterator().next();
    }

    @Override
    public CommonFinisherStatus getFinisherStatus(CommonFinisher finisher) {
        CommonFinisherStatus finisherStatus = null;

        // Same identity search as getPrinterStatus: returns the last matching finisher status, or
        // null.
        for (CommonFinisherStatus enumeratedFinisherStatus : finisherStatuses) {

            CommonFinisher enumeratedFinisher = enumeratedFinisherStatus.getFinisher();

            if (enumeratedFinisher == finisher) finisherStatus = enumeratedFinisherStatus;

        }

        return finisherStatus;
    }

    /**
     * Reads the assigned media combined at construction. getLoadedMediaResources gives the loaded
     * ones.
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
    public Set<CommonInk> getInks() {
        // The set was built in the constructor and is empty for statuses made by decode.
        return inkResources.getInks();
    }

    @Override
    public int getJobCount() {
        return this.jobCount;
    }

    @Override
    public boolean isOnHold() {
        return this.onHold;
    }

    /**
     * Final fields set once by the constructor. Queue, printers and finishers are all read through
     * queueResources.
     */
    private final CommonQueueResources queueResources;

    private final CommonMediaResources assignedMediaResources;

    private final CommonMediaResources loadedMediaResources;

    private final CommonInkResources inkResources;

    private final Set<CommonPrinterStatus> printerStatuses;

    private final Set<CommonFinisherStatus> finisherStatuses;

    private final int jobCount;

    private final boolean onHold;

}
