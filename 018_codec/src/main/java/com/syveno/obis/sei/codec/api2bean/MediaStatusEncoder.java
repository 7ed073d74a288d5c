/*
 * Describes which media are on a queue: ids of the loaded rolls, the assigned-but-unloaded rolls,
 * and the loaded portrait and landscape sheets. encodeMediaStatus creates the bean and calls
 * buildMediaStatus. That method works out the unloaded rolls as the assigned rolls minus the
 * loaded ones, fills the four id lists, and then registers the queue and all the media it read
 * with the shared PrintResourcesBuilder.
 */
package com.syveno.obis.sei.codec.api2bean;

import com.syveno.common.api.resources.CommonMediaResources;
import com.syveno.common.api.resources.CommonQueue;
import com.syveno.common.api.resources.CommonRoll;
import com.syveno.common.api.resources.CommonSheet;
import com.syveno.common.api.status.CommonQueueStatus;
import com.syveno.obis.sei.api.data.statuses.MediaStatus;

import java.util.LinkedList;
import java.util.List;

public class MediaStatusEncoder extends Encoder {

   public MediaStatusEncoder( PrintResourcesBuilder printResourcesCollector ) {
      super(printResourcesCollector);
   }

   public MediaStatus encodeMediaStatus( final CommonQueueStatus obisQueueStatus ) {
      final MediaStatus mediaStatus = new MediaStatus();
      this.buildMediaStatus(mediaStatus, obisQueueStatus);
      return mediaStatus;
   }
   
   /**
    * The loaded rolls Iterable is read three times: once to subtract, once to list ids, and once
    * by being passed to the collector. It must therefore allow repeated iteration.
    */
   private final void buildMediaStatus( final MediaStatus mediaStatus, final CommonQueueStatus obisQueueStatus ) {
	
      final CommonQueue obisQueue = obisQueueStatus.getQueue();
      final String queueId = obisQueue.getId();
	
      final CommonMediaResources obisLoadedMediaResources = obisQueueStatus.getLoadedMediaResources();
      
      final Iterable<CommonRoll> obisAssignedRolls = obisQueueStatus.getRolls();
      final Iterable<CommonRoll> obisLoadedRolls = obisLoadedMediaResources.getRolls();
      final Iterable<CommonSheet> obisPortraitSheets = obisLoadedMediaResources.getPortraitSheets();
      final Iterable<CommonSheet> obisLandscapeSheets = obisLoadedMediaResources.getLandscapeSheets();
      
      // Unloaded rolls are the assigned rolls that are not loaded
      final List<CommonRoll> obisUnloadedRolls = new LinkedList<CommonRoll>();
      // Copying the assigned rolls into a new list keeps the subtraction below from changing the
      // source.
      for (final CommonRoll obisAssignedRoll : obisAssignedRolls) {
         obisUnloadedRolls.add(obisAssignedRoll);
      }
      for (final CommonRoll obisLoadedRoll : obisLoadedRolls) {
         // List.remove matches by equals and removes only the first occurrence. Example: assigned
         // A, B, C with loaded B gives unloaded A, C. A loaded roll that was never assigned is a
         // no-op. An assigned roll listed twice but loaded once still appears once as unloaded.
         obisUnloadedRolls.remove(obisLoadedRoll);
      }
      
      mediaStatus.setQueueId(queueId);

      final List<String> loadedRollIdList = mediaStatus.getLoadedRollId();
      final List<String> unloadedRollIdList = mediaStatus.getUnloadedRollId();
      final List<String> portraitSheetIdList = mediaStatus.getLoadedPortraitSheetId();
      final List<String> landscapeSheetIdList = mediaStatus.getLoadedLandscapeSheetId();
	
      for (final CommonRoll obisLoadedRoll : obisLoadedRolls) {
         final String rollId = obisLoadedRoll.getId();
         loadedRollIdList.add(rollId);
      }
      for (final CommonRoll obisUnloadedRoll : obisUnloadedRolls) {
         final String rollId = obisUnloadedRoll.getId();
         unloadedRollIdList.add(rollId);
      }
      for (final CommonSheet obisPortraitSheet : obisPortraitSheets) {
         final String sheetId = obisPortraitSheet.getId();
         portraitSheetIdList.add(sheetId);
      }
      for (final CommonSheet obisLandscapeSheet : obisLandscapeSheets) {
         final String sheetId = obisLandscapeSheet.getId();
         landscapeSheetIdList.add(sheetId);
      }
		
      printResourcesCollector.addObisQueue(obisQueue);
      // Both assigned and loaded rolls are registered, so the resources can resolve loaded rolls
      // that are not assigned. A roll in both is passed to the collector twice.
      printResourcesCollector.addObisRolls(obisAssignedRolls);
      printResourcesCollector.addObisRolls(obisLoadedRolls);
      printResourcesCollector.addObisSheets(obisPortraitSheets);
      printResourcesCollector.addObisSheets(obisLandscapeSheets);
   }
}
