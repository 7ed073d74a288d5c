/*
 * Keeps the latest feeder, ink and media status derived from queue status updates and pushes
 * changes to a StatusMonitoringListener. onQueueStatus is the only entry point that fills the
 * cache: for a queue status object that differs from the stored one, it rebuilds the feeder and
 * ink lists and notifies the listener of both. It then compares six roll and sheet sets between
 * the old and new status and recomputes the media status only if one of them differs. clear() and
 * setMediaRepository() drop the stored queue status, so the next update is treated as if the
 * previous status had no media at all.
 */
package com.syveno.publisher.client.backend.common.agent;

import com.syveno.common.api.resources.CommonMediaResources;
import com.syveno.common.api.resources.CommonPrinter;
import com.syveno.common.api.resources.CommonRoll;
import com.syveno.common.api.resources.CommonSheet;
import com.syveno.common.api.status.CommonInkStatus;
import com.syveno.common.api.status.CommonPrinterStatus;
import com.syveno.common.api.status.CommonQueueStatus;
import com.syveno.common.api.status.CommonRollFeeder;
import com.syveno.common.api.status.CommonRollFeederStatus;
import com.syveno.common.api.status.CommonSheetFeeder;
import com.syveno.common.api.status.CommonSheetFeederStatus;
import com.syveno.publisher.client.data.feedback.FeederStatus;
import com.syveno.publisher.client.data.feedback.InkStatus;
import com.syveno.publisher.client.data.feedback.MediasStatus;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

class StatusMonitoringCache {

    /**
     * Replaced on construction, on clear() and whenever onQueueStatus detects a change in assigned
     * or loaded media, so getMediasStatus() always returns a value built from mediaRepository.
     */
    private MediasStatus mediasStatus;

    /**
     * Reused across updates and cleared before each rebuild; callers only ever receive array
     * copies, never this list.
     */
    private final List<FeederStatus> feederStatusList = new LinkedList<>();

    private final List<InkStatus> inkStatusList = new LinkedList<>();

    /**
     * Null until the first onQueueStatus call and again after clear(); onQueueStatus reads a null
     * value as "no previous media".
     */
    private CommonQueueStatus queueStatus;

    private MediaRepository mediaRepository;

    /**
     * Constructor.
     *
     * @param mediaRepository media repository
     */
    StatusMonitoringCache(MediaRepository mediaRepository) {
        // Uses the parameter rather than the field, which is assigned afterwards, so the initial
        // media status is captured from the repository alone, with no queue data.
        mediasStatus = MediasStatusCapture.capture(mediaRepository);
        queueStatus = null;
        this.mediaRepository = mediaRepository;
    }

    /**
     * Set the media repository reference and clear the cache.
     */
    void setMediaRepository(MediaRepository mediaRepository) {
        // A null repository is ignored and leaves the cache untouched; any other value also
        // empties the cache, because cached statuses were captured against the old repository.
        if (mediaRepository != null) {
            this.mediaRepository = mediaRepository;
            clear();
        }
    }

    /**
     * Update the queue status cache.
     */
    void onQueueStatus(CommonQueueStatus newQueueStatus, StatusMonitoringListener listener) {

        // Kept before the field is overwritten so that the media comparison below can still read
        // the previous assigned and loaded sets.
        CommonQueueStatus oldQueueStatus = this.queueStatus;

        // A reference comparison: a new object is processed even if its content equals the old
        // one, while passing the same object again does nothing at all.
        if (oldQueueStatus != newQueueStatus) {

            queueStatus = newQueueStatus;

            // update feeder status cache

            feederStatusList.clear();

            // The populate methods read the queueStatus field, so it must be assigned above before
            // they run.
            populateFeederStatuses();

            FeederStatus[] newFeedersStatus = feederStatusList.toArray(new FeederStatus[0]);

            // Feeders and inks are always reported on any new status object, unlike media, which
            // is reported only when a media set differs.
            listener.feedersStatusChanged(newFeedersStatus);

            // update ink status cache

            inkStatusList.clear();

            populateInkStatusList();

            InkStatus[] newInksStatus = inkStatusList.toArray(new InkStatus[0]);

            listener.inksStatusChanged(newInksStatus);

            // update media status if needed

            CommonMediaResources newLoadedMediaResources = newQueueStatus.getLoadedMediaResources();

            // Empty defaults stand for the state before any status: on the first update a
            // non-empty set in the new status counts as a change, while a status whose six sets
            // are all empty produces no media event.
            Set<CommonRoll> oldAssignedRolls = Collections.emptySet();

            Set<CommonRoll> oldLoadedRolls = Collections.emptySet();

            Set<CommonSheet> oldLadnscapeAssignedSheets = Collections.emptySet();

            Set<CommonSheet> oldPortraitAssignedSheets = Collections.emptySet();

            Set<CommonSheet> oldLandscapeLoadedSheets = Collections.emptySet();

            Set<CommonSheet> oldPortraitLoadedSheets = Collections.emptySet();


            Set<CommonRoll> newAssignedRolls = newQueueStatus.getRolls();

            Set<CommonRoll> newLoadedRolls = newLoadedMediaResources.getRolls();

            Set<CommonSheet> newLandscapeAssignedSheets = newQueueStatus.getLandscapeSheets();

            Set<CommonSheet> newPortraitAssignedSheets = newQueueStatus.getPortraitSheets();

            Set<CommonSheet> newLandscapeLoadedSheets = newLoadedMediaResources.getLandscapeSheets();

            Set<CommonSheet> newPortraitLoadedSheets = newLoadedMediaResources.getPortraitSheets();

            if (oldQueueStatus != null) {

                CommonMediaResources oldLoadedMediaResources = oldQueueStatus.getLoadedMediaResources();

                oldAssignedRolls = oldQueueStatus.getRolls();

                oldLadnscapeAssignedSheets = oldQueueStatus.getLandscapeSheets();

                oldPortraitAssignedSheets = oldQueueStatus.getPortraitSheets();

                oldLoadedRolls = oldLoadedMediaResources.getRolls();

                oldLandscapeLoadedSheets = oldLoadedMediaResources.getLandscapeSheets();

                oldPortraitLoadedSheets = oldLoadedMediaResources.getPortraitSheets();
            }

            // Set.equals compares contents, so reordering or a new but equal set does not count as
            // a change; evaluation stops at the first differing pair.
            boolean changed = !oldAssignedRolls.equals(newAssignedRolls);

            changed = changed || !oldLoadedRolls.equals(newLoadedRolls);

            changed = changed || !oldLadnscapeAssignedSheets.equals(newLandscapeAssignedSheets);

            changed = changed || !oldPortraitAssignedSheets.equals(newPortraitAssignedSheets);

            changed = changed || !oldLandscapeLoadedSheets.equals(newLandscapeLoadedSheets);

            changed = changed || !oldPortraitLoadedSheets.equals(newPortraitLoadedSheets);

            // Unloaded media are what is assigned but not loaded. For example, assigned rolls {A,
            // B} with loaded {B} give unloaded {A}; landscape sheets {S1} plus portrait {S2} with
            // loaded landscape {S1} give unloaded {S2}.
            if (changed) {
                // recompute media status

                Set<CommonRoll> newUnloadedRolls = new LinkedHashSet<>(newAssignedRolls);

                newUnloadedRolls.removeAll(newLoadedRolls);

                Set<CommonSheet> newUnloadedSheets = new LinkedHashSet<>(newLandscapeAssignedSheets);

                // Sheets of both orientations are merged into one unloaded set, and loaded sheets
                // of either orientation are removed from it.
                newUnloadedSheets.addAll(newPortraitAssignedSheets);

                newUnloadedSheets.removeAll(newLandscapeLoadedSheets);

                newUnloadedSheets.removeAll(newPortraitLoadedSheets);

                mediasStatus = MediasStatusCapture.capture(mediaRepository,
                        newAssignedRolls,
                        newLoadedRolls,
                        newUnloadedRolls,
                        newLandscapeAssignedSheets,
                        newPortraitAssignedSheets,
                        newLandscapeLoadedSheets,
                        newPortraitLoadedSheets,
                        newUnloadedSheets);

                // The listener receives the same object that is stored in the field and later
                // returned by getMediasStatus().
                listener.mediasStatusChanged(mediasStatus);
            }
        }
    }

    /**
     * Get the current media status.
     *
     * @return current media status
     */
    MediasStatus getMediasStatus() {
        return mediasStatus;
    }

    /**
     * Get current array of feeder statuses.
     *
     * @return current array of feeder statuses
     */
    FeederStatus[] getFeedersStatus() {
        // toArray returns a new array, so callers can modify the result without affecting the
        // cache.
        FeederStatus[] feedersStatus = new FeederStatus[0];
        feedersStatus = feederStatusList.toArray(feedersStatus);
        return feedersStatus;
    }

    /**
     * Get current array of ink statuses.
     *
     * @return current array of ink statuses
     */
    InkStatus[] getInksStatus() {
        return inkStatusList.toArray(new InkStatus[0]);
    }

    /**
     * Clear cache.
     */
    void clear() {
        // Resetting the queue status also means the next onQueueStatus call, even with the same
        // object as before, is treated as a new status.
        queueStatus = null;

        feederStatusList.clear();

        inkStatusList.clear();

        // The media status is rebuilt from the current repository alone, matching the state right
        // after construction.
        mediasStatus = MediasStatusCapture.capture(mediaRepository);
    }

    /**
     * Populate all feeder status lists.
     */
    private void populateFeederStatuses() {
        // For each printer, roll feeders are added before sheet feeders, so the resulting array
        // groups them per printer in that order.
        Set<CommonPrinter> printers = queueStatus.getPrinters();
        for (CommonPrinter printer : printers) {
            CommonPrinterStatus printerStatus = queueStatus.getPrinterStatus(printer);
            populateRollFeederStatuses(printerStatus);
            populateSheetFeederStatuses(printerStatus);
        }
    }

    /**
     * Populate roll feeder status list.
     *
     * @param printerStatus printer status
     */
    private void populateRollFeederStatuses(CommonPrinterStatus printerStatus) {
        List<CommonRollFeeder> rollFeeders = printerStatus.getRollFeeders();
        for (CommonRollFeeder rollFeeder : rollFeeders) {
            CommonRollFeederStatus rollFeederStatus = printerStatus.getRollFeederStatus(rollFeeder);
            FeederStatusCapture capturedRollFeederStatus = FeederStatusCapture.capture(rollFeederStatus);
            feederStatusList.add(capturedRollFeederStatus);
        }
    }

    /**
     * Populate sheet feeder status list.
     */
    private void populateSheetFeederStatuses(CommonPrinterStatus printerStatus) {
        List<CommonSheetFeeder> sheetFeeders = printerStatus.getSheetFeeders();
        for (CommonSheetFeeder sheetFeeder : sheetFeeders) {
            CommonSheetFeederStatus sheetFeederStatus = printerStatus.getSheetFeederStatus(sheetFeeder);
            FeederStatusCapture capturedSheetFeederStatus = FeederStatusCapture.capture(sheetFeederStatus);
            feederStatusList.add(capturedSheetFeederStatus);
        }
    }

    /**
     * Walks the printers in the same set order as populateFeederStatuses, adding every printer's
     * inks in turn.
     */
    private void populateInkStatusList() {
        Set<CommonPrinter> printers = queueStatus.getPrinters();
        for (CommonPrinter printer : printers) {
            CommonPrinterStatus printerStatus = queueStatus.getPrinterStatus(printer);
            populateInkStatuses(printerStatus);
        }
    }

    private void populateInkStatuses(CommonPrinterStatus printerStatus) {

        List<CommonInkStatus> inkStatuses = printerStatus.getInkStatus();

        // A printer that reports no ink list adds nothing, while the other printers are still
        // processed.
        if (inkStatuses != null) {
            for (CommonInkStatus inkStatus : inkStatuses) {
                InkStatusCapture capture = InkStatusCapture.capture(inkStatus);
                inkStatusList.add(capture);
            }
        }
    }
}
