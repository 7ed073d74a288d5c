/*
 * Builds a fixed snapshot of a print server's status from separate decoded status lists and
 * resource definitions, and answers questions about its queues, printers, finishers, media and
 * inks. decode first resolves resources through a registry and groups link and media status lines
 * by queue. It then decodes each printer and finisher status, and finally each queue status. The
 * private constructor folds those queue statuses into server-wide sets, and from lets callers that
 * already hold common queue statuses skip the decoding stage. Most getters delegate to the
 * aggregates built once in the constructor, and the status lookups scan the stored sets by
 * reference identity.
 */
package com.syveno.obis.sei.codec.bean2api;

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
import com.syveno.common.api.resources.CommonResource;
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
import com.syveno.obis.sei.api.data.resources.PrintResources;
import com.syveno.obis.sei.api.data.statuses.FinisherStatus;
import com.syveno.obis.sei.api.data.statuses.LinkStatus;
import com.syveno.obis.sei.api.data.statuses.MediaStatus;
import com.syveno.obis.sei.api.data.statuses.PrintServerStatus;
import com.syveno.obis.sei.api.data.statuses.PrinterStatus;
import com.syveno.obis.sei.api.data.statuses.QueueStatus;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DecodedPrintServerStatus implements CommonPrintServerStatus {

   private final CommonPrintServerState state;
   private final CommonPrintServerResources printServerResources;
   /**
    * Assigned media are every roll and sheet any queue reports, loaded or unloaded; loaded media
    * hold only those reported as loaded.
    */
   private final CommonMediaResources assignedMediaResources;
   private final CommonMediaResources loadedMediaResources;
   private final CommonInkResources inkResources;
   /**
    * Unmodifiable views over sets filled in the constructor, iterated in the order the queue
    * statuses were given.
    */
   private final Set<CommonQueueStatus> queueStatuses;
   private final Set<CommonPrinterStatus> printerStatuses;
   private final Set<CommonFinisherStatus> finisherStatuses;

   /**
    * printServerStatus and every list must be non-null, because each is dereferenced or iterated
    * without a check. The loops must run in this order: queue entries have to exist before link
    * and media lines can attach to them, and the printer and finisher maps have to be complete
    * before any queue is decoded, because they are handed to DecodedQueueStatus.decode.
    */
   public static final DecodedPrintServerStatus decode(
         final PrintServerStatus printServerStatus,
         final List<QueueStatus> queueStatuses,
         final List<LinkStatus> linkStatuses,
         final List<PrinterStatus> printerStatuses,
         final List<FinisherStatus> finisherStatuses,
         final List<MediaStatus> mediaStatuses,
         final PrintResources printResources)
   {
      // the print server state is always reported as running
      final CommonPrintServerState decodedPrintServerState = CommonPrintServerState.Running;
      // One registry serves every id lookup below, so all ids resolve against the same decoded
      // resource set.
      final DecodedResourceRegistry resourceRegistry = DecodedResourceRegistry.decode(printResources);
      final String printServerId = printServerStatus.getPrintServerId();
      final CommonPrintServer decodedPrintServer = resourceRegistry.lookupResource(CommonPrintServer.class, printServerId);
      // Keyed by queue id in insertion order, so queues are decoded in the order the queue status
      // list gives them.
      final Map<String, QueueStatusData> statusDataOfQueue = new LinkedHashMap<>();
      final Map<String, CommonPrinterStatus> statusOfPrinter = new LinkedHashMap<>();
      final Map<String, CommonFinisherStatus> statusOfFinisher = new LinkedHashMap<>();
      final Set<CommonQueueStatus> decodedQueueStatuses = new LinkedHashSet<>();
      // collect queue statuses
      for (final QueueStatus queueStatus : queueStatuses) {
         final String queueId = queueStatus.getQueueId();
         final QueueStatusData statusData = new QueueStatusData(queueStatus);
         // A repeated queue id replaces the earlier entry's data but keeps the key's first
         // position, since LinkedHashMap keeps insertion order when a key is put again.
         statusDataOfQueue.put(queueId, statusData);
      }
      // collect queue's linked resources
      for (final LinkStatus linkStatus : linkStatuses) {
         final String queueId = linkStatus.getQueueId();
         final QueueStatusData statusData = statusDataOfQueue.get(queueId);
         // A link line whose queue id is absent from the queue status list is dropped. A queue
         // with no link line keeps the empty lists set by QueueStatusData. If two link lines name
         // the same queue, the later one overwrites the earlier.
         if (statusData != null) {
            final List<String> linkedPrinterIdList = linkStatus.getLinkedPrinterId();
            final List<String> unlinkedPrinterIdList = linkStatus.getUnlinkedPrinterId();
            final List<String> linkedFinisherIdList = linkStatus.getLinkedFinisherId();
            final List<String> unlinkedFinisherIdList = linkStatus.getUnlinkedFinisherId();
            // Each id list is wrapped together with the registry and the expected resource type
            // rather than resolved here.
            statusData.linkedPrinters = new DecodedResourceIterable<>(
                  CommonPrinter.class, linkedPrinterIdList, resourceRegistry);
            statusData.unlinkedPrinters = new DecodedResourceIterable<>(
                  CommonPrinter.class, unlinkedPrinterIdList, resourceRegistry);
            statusData.linkedFinishers = new DecodedResourceIterable<>(
                  CommonFinisher.class, linkedFinisherIdList, resourceRegistry);
            statusData.unlinkedFinishers = new DecodedResourceIterable<>(
                  CommonFinisher.class, unlinkedFinisherIdList, resourceRegistry);
         }
      }
      // collect queue's media resources
      for (final MediaStatus mediaStatus : mediaStatuses) {
         final String queueId = mediaStatus.getQueueId();
         final QueueStatusData statusData = statusDataOfQueue.get(queueId);
         // Media lines follow the same rule as link lines: unknown queue ids are skipped, and a
         // later line for the same queue replaces the earlier one.
         if (statusData != null) {
            final List<String> loadedRollIdList = mediaStatus.getLoadedRollId();
            final List<String> unloadedRollIdList = mediaStatus.getUnloadedRollId();
            final List<String> loadedPortraitSheetIdList = mediaStatus.getLoadedPortraitSheetId();
            final List<String> unloadedPortraitSheetIdList = mediaStatus.getUnloadedPortraitSheetId();
            final List<String> loadedLandscapeSheetIdList = mediaStatus.getLoadedLandscapeSheetId();
            final List<String> unloadedLandscapeSheetIdList = mediaStatus.getUnloadedLandscapeSheetId();
            statusData.loadedRolls = new DecodedResourceIterable<>(
                  CommonRoll.class, loadedRollIdList, resourceRegistry);
            statusData.unloadedRolls = new DecodedResourceIterable<>(
                  CommonRoll.class, unloadedRollIdList, resourceRegistry);
            statusData.loadedPortraitSheets = new DecodedResourceIterable<>(
                  CommonSheet.class, loadedPortraitSheetIdList, resourceRegistry);
            statusData.unloadedPortraitSheets = new DecodedResourceIterable<>(
                  CommonSheet.class, unloadedPortraitSheetIdList, resourceRegistry);
            statusData.loadedLandscapeSheets = new DecodedResourceIterable<>(
                  CommonSheet.class, loadedLandscapeSheetIdList, resourceRegistry);
            statusData.unloadedLandscapeSheets = new DecodedResourceIterable<>(
                  CommonSheet.class, unloadedLandscapeSheetIdList, resourceRegistry);
         }
      }
      // collect printer statuses
      for (final PrinterStatus printerStatus : printerStatuses) {
         final String printerId = printerStatus.getPrinterId();
         final CommonPrinterStatus decodedPrinterStatus = DecodedPrinterStatus.decode(printerStatus, resourceRegistry);
         // If a printer id repeats, only the last decoded status is kept; finisher ids below
         // behave the same way.
         statusOfPrinter.put(printerId, decodedPrinterStatus);
      }
      // collect finisher statuses
      for (final FinisherStatus finisherStatus : finisherStatuses) {
         final String finisherId = finisherStatus.getFinisherId();
         final CommonFinisherStatus decodedFinisherStatus = DecodedFinisherStatus.decode(finisherStatus, resourceRegistry);
         statusOfFinisher.put(finisherId, decodedFinisherStatus);
      }
      // compute decoded statuses of queue
      for (final Map.Entry<String, QueueStatusData> statusDataEntry : statusDataOfQueue.entrySet()) {
         final String queueId = statusDataEntry.getKey();
         final CommonQueue queue = resourceRegistry.lookupResource(CommonQueue.class, queueId);
         final QueueStatusData statusData = statusDataEntry.getValue();
         final QueueStatus queueStatus = statusData.queueStatus;
         final Iterable<CommonPrinter> linkedPrinters = statusData.linkedPrinters;
         final Iterable<CommonPrinter> unlinkedPrinters = statusData.unlinkedPrinters;
         // Assigned printers are the linked ones followed by the unlinked ones. For example,
         // linked [P1] and unlinked [P2, P3] give P1, P2, P3. Finishers, rolls and both sheet
         // orientations are merged the same way.
         final Iterable<CommonPrinter> assignedPrinters = new ResourceIterable<>(linkedPrinters, unlinkedPrinters);
         final Iterable<CommonFinisher> linkedFinishers = statusData.linkedFinishers;
         final Iterable<CommonFinisher> unlinkedFinishers = statusData.unlinkedFinishers;
         final Iterable<CommonFinisher> assignedFinishers = new ResourceIterable<>(linkedFinishers, unlinkedFinishers);
         final CommonQueueResources queueResources = CommonResourceBuilder.queueResources(
               queue, assignedPrinters, assignedFinishers);
         final Iterable<CommonRoll> loadedRolls = statusData.loadedRolls;
         final Iterable<CommonRoll> unloadedRolls = statusData.unloadedRolls;
         final Iterable<CommonRoll> assignedRolls = new ResourceIterable<>(loadedRolls, unloadedRolls);
         final CommonRollResources assignedRollResources = CommonResourceBuilder.rollResources(assignedRolls);
         // Loaded media use only the loaded lists, so they are a subset of the assigned media,
         // which are built from those same lists plus the unloaded ones.
         final CommonRollResources loadedRollResources = CommonResourceBuilder.rollResources(loadedRolls);
         final Iterable<CommonSheet> loadedPortraitSheets = statusData.loadedPortraitSheets;
         final Iterable<CommonSheet> unloadedPortraitSheets = statusData.unloadedPortraitSheets;
         final Iterable<CommonSheet> assignedPortraitSheets = new ResourceIterable<>(loadedPortraitSheets, unloadedPortraitSheets);
         final Iterable<CommonSheet> loadedLandscapeSheets = statusData.loadedLandscapeSheets;
         final Iterable<CommonSheet> unloadedLandscapeSheets = statusData.unloadedLandscapeSheets;
         final Iterable<CommonSheet> assignedLandscapeSheets = new ResourceIterable<>(loadedLandscapeSheets, unloadedLandscapeSheets);
         final CommonSheetResources assignedSheetResources = CommonResourceBuilder.sheetResources(assignedPortraitSheets, assignedLandscapeSheets);
         final CommonSheetResources loadedSheetResources = CommonResourceBuilder.sheetResources(loadedPortraitSheets, loadedLandscapeSheets);
         final CommonMediaResources assignedMediaResources = CommonResourceBuilder.mediaResources(assignedRollResources, assignedSheetResources);
         final CommonMediaResources loadedMediaResources = CommonResourceBuilder.mediaResources(loadedRollResources, loadedSheetResources);
         // The printer and finisher statuses are passed as whole maps, not filtered down to this
         // queue's assigned devices.
         final CommonQueueStatus decodedQueueStatus = DecodedQueueStatus.decode(queueStatus,
               queueResources, assignedMediaResources, loadedMediaResources, statusOfPrinter, statusOfFinisher);
         decodedQueueStatuses.add(decodedQueueStatus);
      }
      // The constructor copies the decoded queue statuses into a set of its own, so clearing
      // decodedQueueStatuses below leaves the returned object's queue statuses intact.
      final DecodedPrintServerStatus decodedPrintServerStatus = new DecodedPrintServerStatus(
            decodedPrintServer, decodedPrintServerState, decodedQueueStatuses);
      {
         statusDataOfQueue.clear();
         statusOfPrinter.clear();
         statusOfFinisher.clear();
         decodedQueueStatuses.clear();
      }
      return decodedPrintServerStatus;
   }

   /**
    * Builds the snapshot from parts that are already decoded. queueStatuses is iterated once, in
    * the constructor, and its order sets the order of the stored statuses.
    */
   public static final DecodedPrintServerStatus from(
         final CommonPrintServer printServer,
         final CommonPrintServerState printServerState,
         final Iterable<CommonQueueStatus> queueStatuses)
   {
      return new DecodedPrintServerStatus(printServer, printServerState, queueStatuses);
   }

   /**
    * Each queue status serves both as that queue's resources and as the source of its media, inks
    * and device statuses, which are merged into server-wide sets. LinkedHashSet drops entries
    * equal to ones already added, so a roll or status reported by two queues is kept once when the
    * queues report equal objects.
    */
   private DecodedPrintServerStatus(
         final CommonPrintServer printServer,
         final CommonPrintServerState printServerState,
         final Iterable<CommonQueueStatus> queueStatuses)
   {
      final Set<CommonQueueResources> queueResourcesList = new LinkedHashSet<>();
      final Set<CommonRoll> assignedRollSet = new LinkedHashSet<>();
      final Set<CommonSheet> assignedPortraitSheetSet = new LinkedHashSet<>();
      final Set<CommonSheet> assignedLandscapeSheetSet = new LinkedHashSet<>();
      final Set<CommonRoll> loadedRollSet = new LinkedHashSet<>();
      final Set<CommonSheet> loadedPortraitSheetSet = new LinkedHashSet<>();
      final Set<CommonSheet> loadedLandscapeSheetSet = new LinkedHashSet<>();
      final Set<CommonInk> inkSet = new LinkedHashSet<>();
      final Set<CommonQueueStatus> queueStatusSet = new LinkedHashSet<>();
      final Set<CommonPrinterStatus> printerStatusSet = new LinkedHashSet<>();
      final Set<CommonFinisherStatus> finisherStatusSet = new LinkedHashSet<>();
      for (final CommonQueueStatus queueStatus : queueStatuses) {
         // A queue status is stored as a CommonQueueResources, so the print server resources are
         // built directly from the queue statuses.
         queueResourcesList.add(queueStatus);
         final Set<CommonRoll> moreAssignedRolls = queueStatus.getRolls();
         assignedRollSet.addAll(moreAssignedRolls);
         assignedPortraitSheetSet.addAll(queueStatus.getPortraitSheets());
         assignedLandscapeSheetSet.addAll(queueStatus.getLandscapeSheets());
         final CommonMediaResources moreLoadedMediaResources = queueStatus.getLoadedMediaResources();
         final Set<CommonRoll> moreLoadedRolls = moreLoadedMediaResources.getRolls();
         loadedRollSet.addAll(moreLoadedRolls);
         final Set<CommonSheet> moreLoadedPortraitSheets = moreLoadedMediaResources.getPortraitSheets();
         loadedPortraitSheetSet.addAll(moreLoadedPortraitSheets);
         final Set<CommonSheet> moreLoadedLandscapeSheets = moreLoadedMediaResources.getLandscapeSheets();
         loadedLandscapeSheetSet.addAll(moreLoadedLandscapeSheets);
         final Set<CommonInk> moreInks = queueStatus.getInks();
         inkSet.addAll(moreInks);
         final Set<CommonPrinter> printers = queueStatus.getPrinters();
         final Set<CommonFinisher> finishers = queueStatus.getFinishers();
         // Printer and finisher statuses are reached only through each queue's assigned devices. A
         // printer or finisher assigned to no queue therefore has no status in this snapshot, and
         // the lookups below return null for it.
         for (final CommonPrinter printer : printers) {
            final CommonPrinterStatus printerStatus = queueStatus.getPrinterStatus(printer);
            printerStatusSet.add(printerStatus);
         }
         for (final CommonFinisher finisher : finishers) {
            final CommonFinisherStatus finisherStatus = queueStatus.getFinisherStatus(finisher);
            finisherStatusSet.add(finisherStatus);
         }
         queueStatusSet.add(queueStatus);
      }
      // These aggregates are built from the sets merged across all queues, so a roll assigned to
      // several queues appears only once.
      final CommonRollResources assignedRollResources = CommonResourceBuilder
            .rollResources(assignedRollSet);
      final CommonRollResources loadedRollResources = CommonResourceBuilder
            .rollResources(loadedRollSet);
      final CommonSheetResources loadedSheetResources = CommonResourceBuilder
            .sheetResources(loadedPortraitSheetSet, loadedLandscapeSheetSet);
      final CommonSheetResources assignedSheetResources = CommonResourceBuilder
            .sheetResources(assignedPortraitSheetSet, assignedLandscapeSheetSet);
      this.state = printServerState;
      this.printServerResources = CommonResourceBuilder
            .printServerResources(printServer, queueResourcesList);
      this.assignedMediaResources = CommonResourceBuilder
            .mediaResources(assignedRollResources, assignedSheetResources);
      this.loadedMediaResources = CommonResourceBuilder
            .mediaResources(loadedRollResources, loadedSheetResources);
      this.inkResources = CommonResourceBuilder
            .inkResources(inkSet);
      this.queueStatuses = Collections.unmodifiableSet(queueStatusSet);
      this.printerStatuses = Collections.unmodifiableSet(printerStatusSet);
      this.finisherStatuses = Collections.unmodifiableSet(finisherStatusSet);
      {
         queueResourcesList.clear();
         assignedRollSet.clear();
         loadedRollSet.clear();
         loadedPortraitSheetSet.clear();
         loadedLandscapeSheetSet.clear();
         inkSet.clear();
      }
   }

   public CommonPrintServerState getState() {
      return this.state;
   }

   public Set<CommonInk> getInks() {
      return this.inkResources.getInks();
   }

   /**
    * Returns the first queue in the iteration order of the print server resources. If that set is
    * empty, iterator().next() throws NoSuchElementException.
    */
   public CommonQueue getDefaultQueue() {
      return this.printServerResources.getQueues().iterator().next();
   }

   /**
    * Matches by reference (==), not equals, so the argument must be the very queue object that a
    * stored queue status returns. Returns null when nothing matches, and the scan is linear in the
    * number of queues.
    */
   public CommonQueueStatus getQueueStatus(final CommonQueue queue) {
      CommonQueueStatus queueStatus = null;
      for (final CommonQueueStatus enumeratedQueueStatus : this.queueStatuses) {
         final CommonQueue enumeratedQueue = enumeratedQueueStatus.getQueue();
         if (enumeratedQueue == queue) {
            queueStatus = enumeratedQueueStatus;
            break;
         }
      }
      return queueStatus;
   }

   /**
    * Uses the same identity-based linear scan as getQueueStatus, over the printer statuses
    * gathered from the queues' printers, and returns null when nothing matches.
    */
   public CommonPrinterStatus getPrinterStatus(final CommonPrinter printer) {
      CommonPrinterStatus printerStatus = null;
      for (final CommonPrinterStatus enumeratedPrinterStatus : this.printerStatuses) {
         final CommonPrinter enumeratedPrinter = enumeratedPrinterStatus.getPrinter();
         if (enumeratedPrinter == printer) {
            printerStatus = enumeratedPrinterStatus;
            break;
         }
      }
      return printerStatus;
   }

   /**
    * Uses the same identity scan, over the finisher statuses gathered from the queues' finishers,
    * and returns null when nothing matches.
    */
   public CommonFinisherStatus getFinisherStatus(final CommonFinisher finisher) {
      CommonFinisherStatus finisherStatus = null;
      for (final CommonFinisherStatus enumeratedFinisherStatus : this.finisherStatuses) {
         final CommonFinisher enumeratedFinisher = enumeratedFinisherStatus.getFinisher();
         if (enumeratedFinisher == finisher) {
            finisherStatus = enumeratedFinisherStatus;
            break;
         }
      }
      return finisherStatus;
   }

   /**
    * Returns loaded media only; the media getters below read the assigned media, which also
    * include unloaded rolls and sheets.
    */
   public CommonMediaResources getLoadedMediaResources() {
      return this.loadedMediaResources;
   }

   public CommonPrintServer getPrintServer() {
      return this.printServerResources.getPrintServer();
   }

   public Set<CommonPrinter> getPrinters() {
      return this.printServerResources.getPrinters();
   }

   public Set<CommonFinisher> getFinishers() {
      return this.printServerResources.getFinishers();
   }

   public Set<CommonQueue> getQueues() {
      return this.printServerResources.getQueues();
   }

   public CommonQueueResources getQueueResources(final CommonQueue queue) {
      return this.printServerResources.getQueueResources(queue);
   }

   public CommonRollResources getRollResources() {
      return this.assignedMediaResources.getRollResources();
   }

   public CommonSheetResources getSheetResources() {
      return this.assignedMediaResources.getSheetResources();
   }

   public Set<CommonRoll> getRolls() {
      return this.assignedMediaResources.getRolls();
   }

   public Set<CommonSheet> getPortraitSheets() {
      return this.assignedMediaResources.getPortraitSheets();
   }

   public Set<CommonSheet> getLandscapeSheets() {
      return this.assignedMediaResources.getLandscapeSheets();
   }

   public Set<CommonSheet> getSheets() {
      return this.assignedMediaResources.getSheets();
   }

   public Set<CommonMediaType> getMediaTypes() {
      return this.assignedMediaResources.getMediaTypes();
   }

   public Set<CommonRollSize> getRollSizes() {
      return this.assignedMediaResources.getRollSizes();
   }

   public Set<CommonSheetSize> getSheetSizes() {
      return this.assignedMediaResources.getSheetSizes();
   }

   /**
    * Mutable holder that pairs one queue status with the resource lists later attached by link and
    * media lines. Every list starts empty, so a queue without link or media lines still yields
    * empty, non-null resources.
    */
   private static final class QueueStatusData {

      private final QueueStatus queueStatus;
      private Iterable<CommonPrinter> linkedPrinters;
      private Iterable<CommonPrinter> unlinkedPrinters;
      private Iterable<CommonFinisher> linkedFinishers;
      private Iterable<CommonFinisher> unlinkedFinishers;
      private Iterable<CommonRoll> loadedRolls;
      private Iterable<CommonRoll> unloadedRolls;
      private Iterable<CommonSheet> loadedPortraitSheets;
      private Iterable<CommonSheet> unloadedPortraitSheets;
      private Iterable<CommonSheet> loadedLandscapeSheets;
      private Iterable<CommonSheet> unloadedLandscapeSheets;

      private QueueStatusData(final QueueStatus queueStatus) {
         this.queueStatus = queueStatus;
         this.linkedPrinters = Collections.emptyList();
         this.unlinkedPrinters = Collections.emptyList();
         this.linkedFinishers = Collections.emptyList();
         this.unlinkedFinishers = Collections.emptyList();
         this.loadedRolls = Collections.emptyList();
         this.unloadedRolls = Collections.emptyList();
         this.loadedPortraitSheets = Collections.emptyList();
         this.unloadedPortraitSheets = Collections.emptyList();
         this.loadedLandscapeSheets = Collections.emptyList();
         this.unloadedLandscapeSheets = Collections.emptyList();
      }

   }

   /**
    * Presents two iterables as one: all of someResources, then all of moreResources. Each
    * iterator() call starts a new ResourceIterator, so the concatenation can be traversed
    * repeatedly as long as both parts can.
    */
   private static final class ResourceIterable<R extends CommonResource> implements Iterable<R> {

      private final Iterable<R> someResources;
      private final Iterable<R> moreResources;

      ResourceIterable(final Iterable<R> someResources, final Iterable<R> moreResources) {
         this.someResources = someResources;
         this.moreResources = moreResources;
      }

      @Override
      public Iterator<R> iterator() {
         return new ResourceIterator<>(this.someResources, this.moreResources);
      }

   }

   /**
    * hasMoreResources is true only while iterator still points into someResources, which makes the
    * switch to moreResources happen at most once.
    */
   private static final class ResourceIterator<R extends CommonResource> implements Iterator<R> {

      private final Iterable<R> someResources;
      private final Iterable<R> moreResources;
      private Iterator<R> iterator;
      private boolean hasMoreResources;

      ResourceIterator(final Iterable<R> someResources, final Iterable<R> moreResources) {
         this.someResources = someResources;
         this.moreResources = moreResources;
         // If someResources is empty, the iterator switches straight to moreResources, so hasNext
         // can always delegate to the current iterator.
         this.iterator = this.someResources.iterator();
         if (this.iterator.hasNext()) {
            this.hasMoreResources = true;
         } else {
            this.iterator = this.moreResources.iterator();
            this.hasMoreResources = false;
         }
      }

      @Override
      public boolean hasNext() {
         return this.iterator.hasNext();
      }

      @Override
      public R next() {
         final R next = this.iterator.next();
         // The switch happens as soon as the last element of someResources is returned, not later
         // in hasNext. Tracing [A, B] and [C]: next returns A, then returns B and switches, then
         // returns C, after which hasNext is false. If moreResources is empty, the switch leaves
         // hasNext false.
         if (!this.iterator.hasNext() && this.hasMoreResources) {
            this.iterator = this.moreResources.iterator();
            this.hasMoreResources = false;
         }
         return next;
      }

      @Override
      public void remove() {
         // Removal is not supported through the concatenated view.
         throw new UnsupportedOperationException();
      }

   }

   public Set<CommonRoll> getExtendedRolls() {
      return null;
   }

}
