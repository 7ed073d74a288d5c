/*
 * Builds a read-only status of one print queue from the queue's resources and from printer and
 * finisher statuses keyed by device id. The static from() merges the assigned and loaded media of
 * every printer status in the map through CommonResourceBuilder. The private constructor then
 * keeps only the statuses whose id matches a queue printer or finisher, and gathers the union of
 * their inks. Queue and device getters delegate to the queue resources. Media getters read the
 * merged assigned media. Status lookups scan the retained status sets.
 */
package com.syveno.ipf.client.common;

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

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

final public class DecodedQueueStatus implements CommonQueueStatus {
    private final CommonQueueResources queueResources;

    /**
     * Merge of every printer status from the map passed to from(), each status itself taken as a
     * media source. It backs the roll, sheet, media type and size getters below.
     */
    private final CommonMediaResources assignedMediaResources;
    /**
     * Merge of each printer status's loaded media. It is exposed only through
     * getLoadedMediaResources, so the other media getters never see it.
     */
    private final CommonMediaResources loadedMediaResources;
    private final CommonInkResources inkResources;

    /**
     * Holds only the statuses whose id belongs to a queue printer or finisher. The order follows
     * the queue's device iteration, and a status object met twice is kept once.
     */
    private final Set<CommonPrinterStatus> printerStatuses;
    private final Set<CommonFinisherStatus> finisherStatuses;

    private final int jobCount;
    private final boolean onHold;

    /**
     * Map keys are device ids, matched in the constructor against getId() of the queue's printers
     * and finishers. The media merge covers every entry in the printer map, whether or not its key
     * names a queue printer.
     */
    public static final DecodedQueueStatus from(CommonQueueResources queueResources,
                                                Map<String, CommonPrinterStatus> statusOfPrinter,
                                                Map<String, CommonFinisherStatus> statusOfFinisher,
                                                int jobCount,
                                                boolean onHold) {
        // Compute the general media resources combining the media resources of every printer
        final List<CommonMediaResources> severalAssignedMediaResources = new LinkedList<>();
        final List<CommonMediaResources> severalLoadedMediaResources = new LinkedList<>();
        for (final Map.Entry<String, CommonPrinterStatus> entry : statusOfPrinter.entrySet()) {
            final CommonPrinterStatus printerStatus = entry.getValue();
            final CommonMediaResources loadedMediaResources = printerStatus.getLoadedMediaResources();
            // The status object itself is added as the assigned media, so a CommonPrinterStatus
            // serves as a CommonMediaResources here, beside its separate loaded media.
            severalAssignedMediaResources.add(printerStatus);
            severalLoadedMediaResources.add(loadedMediaResources);
        }
        final CommonMediaResources assignedMediaResources = CommonResourceBuilder.mediaResources(severalAssignedMediaResources);
        final CommonMediaResources loadedMediaResources = CommonResourceBuilder.mediaResources(severalLoadedMediaResources);
        // memory release attempt
        severalAssignedMediaResources.clear();
        severalLoadedMediaResources.clear();

        // Both maps are passed on unfiltered, and the constructor picks out the statuses of this
        // queue's devices.
        return new DecodedQueueStatus(queueResources, assignedMediaResources, loadedMediaResources,
                statusOfPrinter, statusOfFinisher, jobCount, onHold);
    }

    private DecodedQueueStatus(CommonQueueResources queueResources,
                               CommonMediaResources assignedMediaResources,
                               CommonMediaResources loadedMediaResources,
                               Map<String, CommonPrinterStatus> statusOfPrinter,
                               Map<String, CommonFinisherStatus> statusOfFinisher,
                               int jobCount,
                               boolean onHold) {
        // the statuses of the printers and finishers of the queue
        final Set<CommonPrinterStatus> printerStatusSet = new LinkedHashSet<>();
        final Set<CommonFinisherStatus> finisherStatusSet = new LinkedHashSet<>();
        // the set of all various ink resources
        final Set<CommonInk> inkSet = new LinkedHashSet<>();
        // Loop on the printers to recover their status
        final Set<CommonPrinter> printers = queueResources.getPrinters();
        final Set<CommonFinisher> finishers = queueResources.getFinishers();

        for (final CommonPrinter printer : printers) {
            final String printerId = printer.getId();
            // A queue printer with no map entry gets null and is skipped. It then has no status
            // here, contributes no inks, and getPrinterStatus returns null for it.
            final CommonPrinterStatus printerStatus = statusOfPrinter.get(printerId);
            if (printerStatus != null) {
                printerStatusSet.add(printerStatus);

                final Set<CommonInk> inks = printerStatus.getInks();
                // Collected in a LinkedHashSet, so an ink reported by several printers is kept
                // once by equals, in first-seen order.
                inkSet.addAll(inks);
            }
        }

        // Loop on the finishers to recover their status
        for (final CommonFinisher finisher : finishers) {
            final String finisherId = finisher.getId();
            // Finishers are matched the same way, but contribute nothing to the ink set.
            final CommonFinisherStatus finisherStatus = statusOfFinisher.get(finisherId);
            if (finisherStatus != null) {
                finisherStatusSet.add(finisherStatus);
            }
        }

        this.queueResources = queueResources;
        this.assignedMediaResources = assignedMediaResources;
        this.loadedMediaResources = loadedMediaResources;
        // Ink resources come only from printers that both belong to the queue and have a status.
        this.inkResources = CommonResourceBuilder.inkResources(inkSet);
        this.printerStatuses = Collections.unmodifiableSet(printerStatusSet);
        this.finisherStatuses = Collections.unmodifiableSet(finisherStatusSet);
        this.jobCount = jobCount;
        this.onHold = onHold;
        inkSet.clear();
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

    /**
     * Takes the first printer in the iteration order of the queue's printer set. An empty set
     * makes iterator().next() throw NoSuchElementException.
     */
    public CommonPrinter getDefaultPrinter() {
        return queueResources.getPrinters().iterator().next();
    }

    @Override
    public CommonPrinterStatus getPrinterStatus(CommonPrinter printer) {
        CommonPrinterStatus printerStatus = null;
        // Linear scan that compares by reference, so an equal but distinct printer instance does
        // not match. No match yields null, and if several retained statuses report the same
        // instance, the last one in set order is returned.
        for (final CommonPrinterStatus enumeratedPrinterStatus : printerStatuses) {
            final CommonPrinter enumeratedPrinter = enumeratedPrinterStatus.getPrinter();
            if (enumeratedPrinter == printer) {
                printerStatus = enumeratedPrinterStatus;
            }
        }
        return printerStatus;
    }

    /**
     * Same rule as getDefaultPrinter: first in iteration order, and NoSuchElementException when
     * the queue has no finishers.
     */
    public CommonFinisher getDefaultFinisher() {
        return queueResources.getFinishers().iterator().next();
    }

    @Override
    public CommonFinisherStatus getFinisherStatus(CommonFinisher finisher) {
        CommonFinisherStatus finisherStatus = null;
        // Same reference-identity scan as getPrinterStatus: null when nothing matches, and the
        // last match wins.
        for (final CommonFinisherStatus enumeratedFinisherStatus : finisherStatuses) {
            final CommonFinisher enumeratedFinisher = enumeratedFinisherStatus.getFinisher();
            if (enumeratedFinisher == finisher) {
                finisherStatus = enumeratedFinisherStatus;
            }
        }
        return finisherStatus;
    }

    /**
     * Reads the assigned media merge, not the loaded one, as do all the media getters through
     * getSheetSizes.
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
        // Union of the inks of the queue's printers that had a status, as built in the
        // constructor.
        return inkResources.getInks();
    }

    /**
     * Stored as given to from(), with no range check, so a negative count passes through
     * unchanged.
     */
    public int getJobCount() {
        return jobCount;
    }

    public boolean isOnHold() {
        return onHold;
    }
}
