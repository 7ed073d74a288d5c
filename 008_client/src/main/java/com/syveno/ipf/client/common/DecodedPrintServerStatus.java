package com.syveno.ipf.client.common;

import com.syveno.common.api.resources.CommonFinisher;
import com.syveno.common.api.resources.CommonInk;
import com.syveno.common.api.resources.CommonInkResources;
import com.syveno.common.api.resources.CommonMediaResources;
import com.syveno.common.api.resources.CommonMediaType;
import com.syveno.common.api.resources.CommonPrintServer;
import com.syveno.common.api.resources.CommonPrintServerResources;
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
import com.syveno.common.api.status.CommonPrintServerState;
import com.syveno.common.api.status.CommonPrintServerStatus;
import com.syveno.common.api.status.CommonPrinterStatus;
import com.syveno.common.api.status.CommonQueueStatus;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An object that captures status information about a print server.
 * <p>
 * This class provides an implementation of the {@link CommonPrintServerStatus}
 * interface.
 */
public final class DecodedPrintServerStatus implements CommonPrintServerStatus {

    /* -- Static factory methods -------------------------------------- */
    
    public static final DecodedPrintServerStatus from(CommonPrintServer printServer, 
            CommonPrintServerState printServerState, Iterable<CommonQueueStatus> queueStatuses) {
        // The queue statuses are read once, during construction, so later changes to their source
        // are not seen. A null iterable throws NullPointerException in the loop.
        return new DecodedPrintServerStatus(printServer, printServerState, queueStatuses);
    }
    
    /* -- Private constructor ---------------------------------------- */
    
    @SuppressWarnings("unused")
    private DecodedPrintServerStatus(CommonPrintServer printServer, 
            CommonPrintServerState printServerState, Iterable<CommonQueueStatus> queueStatuses) {
        // These insertion-ordered sets merge entries that several queues share, judged by equals
        // and hashCode, and keep the order in which the queue statuses were passed. That order
        // reaches the builder, which getDefaultQueue later reads from.
        Set<CommonQueueResources> queueResourcesList = new LinkedHashSet<CommonQueueResources>();
        Set<CommonRoll> assignedRollSet = new LinkedHashSet<CommonRoll>();
        Set<CommonSheet> assignedPortraitSheetSet = new LinkedHashSet<CommonSheet>();
        Set<CommonSheet> assignedLandscapeSheetSet = new LinkedHashSet<CommonSheet>();
        Set<CommonRoll> loadedRollSet = new LinkedHashSet<CommonRoll>();
        Set<CommonSheet> loadedPortraitSheetSet = new LinkedHashSet<CommonSheet>();
        Set<CommonSheet> loadedLandscapeSheetSet = new LinkedHashSet<CommonSheet>();
        Set<CommonInk> inkSet = new LinkedHashSet<CommonInk>();
        Set<CommonQueueStatus> queueStatusSet = new LinkedHashSet<CommonQueueStatus>();
        Set<CommonPrinterStatus> printerStatusSet = new LinkedHashSet<CommonPrinterStatus>();
        Set<CommonFinisherStatus> finisherStatusSet = new LinkedHashSet<CommonFinisherStatus>();
        CommonRollResources assignedRollResources;
        CommonRollResources loadedRollResources;
        CommonSheetResources loadedSheetResources;
        
        // An empty iterable yields a status with no queues, printers, finishers, inks or media.
        // getDefaultQueue then throws.
        for (CommonQueueStatus queueStatus : queueStatuses) {
            // Each queue status also serves as the resources of its queue.
            queueResourcesList.add(queueStatus);
            // Assigned rolls and sheets and loaded media are gathered into separate sets and are never mixed.
            Set<CommonRoll> moreAssignedRolls = queueStatus.getRolls();
            assignedRollSet.addAll(moreAssignedRolls);
            assignedPortraitSheetSet.addAll(queueStatus.getPortraitSheets());
            assignedLandscapeSheetSet.addAll(queueStatus.getLandscapeSheets());
            // Every queue status must return non-null loaded media resources, or this throws
            // NullPointerException.
            CommonMediaResources moreLoadedMediaResources = queueStatus.getLoadedMediaResources();
            Set<CommonRoll> moreLoadedRolls = moreLoadedMediaResources.getRolls();
            loadedRollSet.addAll(moreLoadedRolls);
            Set<CommonSheet> moreLoadedPortraitSheets = moreLoadedMediaResources.getPortraitSheets();
            loadedPortraitSheetSet.addAll(moreLoadedPortraitSheets);
            Set<CommonSheet> moreLoadedLandscapeSheets = moreLoadedMediaResources.getLandscapeSheets();
            loadedLandscapeSheetSet.addAll(moreLoadedLandscapeSheets);
            Set<CommonInk> moreInks = queueStatus.getInks();
            inkSet.addAll(moreInks);
            // Printers and finishers are listed per queue, and their statuses are looked up on the
            // same queue status.
            Set<CommonPrinter> printers = queueStatus.getPrinters();
            Set<CommonFinisher> finishers = queueStatus.getFinishers();
            // A printer shared by several queues adds one entry if its statuses are equal,
            // otherwise one per queue.
            for (CommonPrinter printer : printers) {
                CommonPrinterStatus printerStatus = queueStatus.getPrinterStatus(printer);
                printerStatusSet.add(printerStatus);
            }
            for (CommonFinisher finisher : finishers) {
                CommonFinisherStatus finisherStatus = queueStatus.getFinisherStatus(finisher);
                finisherStatusSet.add(finisherStatus);
            }
            queueStatusSet.add(queueStatus);
        }
        // These are built only after the loop, so each resource set covers all queues.
        assignedRollResources = CommonResourceBuilder.rollResources(assignedRollSet);
        loadedRollResources = CommonResourceBuilder.rollResources(loadedRollSet);
        loadedSheetResources = CommonResourceBuilder.sheetResources(loadedPortraitSheetSet, loadedLandscapeSheetSet);
        // Every final field is assigned exactly once below. The compiler rejects any path that
        // skips one.
        state = printServerState;
        printServerResources = CommonResourceBuilder.printServerResources(printServer, queueResourcesList);
        assignedMediaResources = CommonResourceBuilder.mediaResources(assignedRollResources,
                CommonResourceBuilder.sheetResources(assignedPortraitSheetSet, assignedLandscapeSheetSet));
        // Loaded media combine the rolls and the portrait and landscape sheets from every queue.
        loadedMediaResources = CommonResourceBuilder.mediaResources(loadedRollResources, loadedSheetResources);
        inkResources = CommonResourceBuilder.inkResources(inkSet);
        // These are unmodifiable views over sets created in this constructor. No other reference
        // to the sets leaves it, so the status lists cannot change after construction.
        this.queueStatuses = Collections.unmodifiableSet(queueStatusSet);
        this.printerStatuses = Collections.unmodifiableSet(printerStatusSet);
        this.finisherStatuses = Collections.unmodifiableSet(finisherStatusSet);
        queueResourcesList.clear();
        assignedRollSet.clear();
        loadedRollSet.clear();
        loadedPortraitSheetSet.clear();
        loadedLandscapeSheetSet.clear();
        inkSet.clear();
    }


    /* -- Methods -------------------------------------------------------- */

    /**
     * Returns the state of the print server.
     * @return the print server state
     */
    public CommonPrintServerState getState() {
        return state;
    }


    /**
     * Returns an unmodifiable set of the inks known to this print server.
     * @return an unmodifiable set of inks
     */
    public Set<CommonInk> getInks() {
        // Inks are merged from every queue status passed in.
        return inkResources.getInks();
    }

    /**
     * Returns the default print queue.
     * @return the default print queue
     */
    @Override
    public CommonQueue getDefaultQueue() {
        // Takes the first queue in the set's iteration order. With no queues, next() throws
        // NoSuchElementException instead of returning null.
        return printServerResources.getQueues().iterator().next();
    }

    /**
     * For the given print queue, returns the accompanying print queue
     * status. If the given print queue does not exist (either within
     * this print server or any connected print servers), this method
     * returns <code>null</code>.
     * 
     * @param queue the print queue to be queried
     * @return the print queue status or <code>null</code>
     */
    @Override
    public CommonQueueStatus getQueueStatus(CommonQueue queue) {
        // Matches by reference (==), not equals, so only the very queue instance held by a status
        // is found and an equal copy yields null. This is a linear scan over all queue statuses.
        CommonQueueStatus queueStatus = null;
        for (CommonQueueStatus enumeratedQueueStatus : this.queueStatuses) {
            CommonQueue enumeratedQueue = enumeratedQueueStatus.getQueue();
            if (enumeratedQueue == queue) {
                queueStatus = enumeratedQueueStatus;
                break;
            }
        }
        return queueStatus;
    }

    /**
     * For the given printer, returns the accompanying printer status. If
     * the given printer does not exist (either within this print server
     * or any connected print servers), this method returns
     * <code>null</code>.
     * 
     * @param printer the printer to be queried
     * @return the printer status or <code>null</code>
     */
    public CommonPrinterStatus getPrinterStatus(CommonPrinter printer) {
        // Uses the same identity match as getQueueStatus, over the printer statuses of all queues.
        // The first match wins.
        CommonPrinterStatus printerStatus = null;
        for (CommonPrinterStatus enumeratedPrinterStatus : this.printerStatuses) {
            CommonPrinter enumeratedPrinter = enumeratedPrinterStatus.getPrinter();
            if (enumeratedPrinter == printer) {
                printerStatus = enumeratedPrinterStatus;
                break;
            }
        }
        return printerStatus;
    }

    /**
     * For the given finisher, returns the accompanying finisher status.
     * If the given finisher does not exist (either within this print
     * server or any connected print servers), this method returns
     * <code>null</code>.
     * 
     * @param finisher the finisher to be queried
     * @return the finisher status or <code>null</code>
     */
    public CommonFinisherStatus getFinisherStatus(CommonFinisher finisher) {
        // Identity match over the finisher statuses of all queues, where the first match wins.
        CommonFinisherStatus finisherStatus = null;
        for (CommonFinisherStatus enumeratedFinisherStatus : this.finisherStatuses) {
            CommonFinisher enumeratedFinisher = enumeratedFinisherStatus.getFinisher();
            if (enumeratedFinisher == finisher) {
                finisherStatus = enumeratedFinisherStatus;
                break;
            }
        }
        return finisherStatus;
    }

    /**
     * Returns media resources that are loaded on the document feed of
     * one or more printers.
     * 
     * @return media resources for loaded media
     */
    public CommonMediaResources getLoadedMediaResources() {
        // The union of loaded rolls and sheets over every queue passed in.
        return loadedMediaResources;
    }

    /**
     * Returns the print server.
     * @return the print server
     */
    public CommonPrintServer getPrintServer() {
        return printServerResources.getPrintServer();
    }

    /**
     * Returns an unmodifiable set of printers belonging to this print
     * server.
     * @return an unmodifiable set of printers
     */
    public Set<CommonPrinter> getPrinters() {
        return printServerResources.getPrinters();
    }

    /**
     * Returns an unmodifiable set of finishers belonging to this print
     * server.
     * @return an unmodifiable set of finishers
     */
    public Set<CommonFinisher> getFinishers() {
        return printServerResources.getFinishers();
    }

    /**
     * Returns an unmodifiable set of queues belonging to this print
     * server.
     * @return an unmodifiable set of queues
     */
    public Set<CommonQueue> getQueues() {
        return printServerResources.getQueues();
    }

    /**
     * For the given queue, returns an object representing the job name
     * constraints and media resources assigned to that queue. If the
     * given queue does not exist (either within this print server or any
     * connected print servers), this method returns <code>null</code>.
     * 
     * @return the queue resources or <code>null</code>
     * @param queue the queue to be queried
     */
    public CommonQueueResources getQueueResources(CommonQueue queue) {
        // Delegates to the resources built from the queue statuses. The null result for an unknown
        // queue comes from there.
        return printServerResources.getQueueResources(queue);
    }

    /**
     * Returns the roll resources available to the queue.
     * @return the roll resources available to the queue
     */
    public CommonRollResources getRollResources() {
        // Assigned media here combine the rolls of every queue status, not those of one queue.
        return assignedMediaResources.getRollResources();
    }

    /**
     * Returns the sheet resources available to the queue.
     * @return the sheet resources available to the queue
     */
    public CommonSheetResources getSheetResources() {
        return assignedMediaResources.getSheetResources();
    }

    /**
     * Returns an unmodifiable set of rolls available to the queue.
     * @return an unmodifiable set of rolls
     */
    public Set<CommonRoll> getRolls() {
        return assignedMediaResources.getRolls();
    }

    /**
     * Returns an unmodifiable set of extended rolls - those longer than
     * a particular length - available to the queue. Rolls returned by
     * this method are a subset of rolls returned by the
     * {@link #getRolls() getRolls} method.
     * @return an unmodifiable set of extended rolls
     */
    public Set<CommonRoll> getExtendedRolls() {
        return assignedMediaResources.getExtendedRolls();
    }

    /**
     * Returns an unmodifiable set of portrait-oriented sheets available
     * to the queue.
     * @return an unmodifiable set of portrait-oriented sheets
     */
    public Set<CommonSheet> getPortraitSheets() {
        return assignedMediaResources.getPortraitSheets();
    }

    /**
     * Returns an unmodifiable set of landscape-oriented sheets available
     * to the queue.
     * @return an unmodifiable set of landscape-oriented sheets
     */
    public Set<CommonSheet> getLandscapeSheets() {
        return assignedMediaResources.getLandscapeSheets();
    }

    /**
     * Returns an unmodifiable set of sheets available to the queue.
     * @return an unmodifiable set of sheets
     */
    public Set<CommonSheet> getSheets() {
        return assignedMediaResources.getSheets();
    }

    /**
     * Returns an unmodifiable set of media types available to the queue.
     * @return an unmodifiable set of media types
     */
    public Set<CommonMediaType> getMediaTypes() {
        return assignedMediaResources.getMediaTypes();
    }

    /**
     * Returns an unmodifiable set of roll sizes available to the queue.
     * @return an unmodifiable set of roll sizes
     */
    public Set<CommonRollSize> getRollSizes() {
        return assignedMediaResources.getRollSizes();
    }

    /**
     * Returns an unmodifiable set of sheet sizes available to the queue.
     * @return an unmodifiable set of sheet sizes
     */
    public Set<CommonSheetSize> getSheetSizes() {
        return assignedMediaResources.getSheetSizes();
    }

    /* -- Instance fields ---------------------------------------------------------------- */

    private final CommonPrintServerState state;
    /**
     * Each is set once in the constructor, and the accessors return what these hold without
     * copying.
     */
    private final CommonPrintServerResources printServerResources;
    private final CommonMediaResources assignedMediaResources;
    private final CommonMediaResources loadedMediaResources;
    private final CommonInkResources inkResources;
    private final Set<CommonQueueStatus> queueStatuses;
    private final Set<CommonPrinterStatus> printerStatuses;
    private final Set<CommonFinisherStatus> finisherStatuses;
    
}
