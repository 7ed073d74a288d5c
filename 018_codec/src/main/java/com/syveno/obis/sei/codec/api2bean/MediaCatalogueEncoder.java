/*
 * Lists the ids of the rolls, portrait sheets and landscape sheets in a MediaCatalogue bean. These
 * can come from either print server capabilities or queue capabilities. The two public overloads
 * differ only in where they read the three Iterables. Both hand them to buildMediaCatalogue, which
 * fills the bean's three id lists and then registers the same media with the shared
 * PrintResourcesBuilder.
 */
package com.syveno.obis.sei.codec.api2bean;

import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.common.api.CommonQueueCapabilities;
import com.syveno.common.api.resources.CommonRoll;
import com.syveno.common.api.resources.CommonSheet;
import com.syveno.obis.sei.api.data.capabilities.MediaCatalogue;

import java.util.List;

public class MediaCatalogueEncoder extends Encoder {

   public MediaCatalogueEncoder( PrintResourcesBuilder printResourcesCollector ) {
      super(printResourcesCollector);
   }

   /**
    * Catalogue of all media known to the print server.
    */
   public MediaCatalogue encodeMediaCatalogue( final CommonPrintServerCapabilities obisPrintServerCapabilities ) {
      final Iterable<CommonRoll> obisRolls = obisPrintServerCapabilities.getRolls();
      final Iterable<CommonSheet> obisPortraitSheets = obisPrintServerCapabilities.getPortraitSheets();
      final Iterable<CommonSheet> obisLandscapeSheets = obisPrintServerCapabilities.getLandscapeSheets();
      
      final MediaCatalogue mediaCatalogue = new MediaCatalogue();
      buildMediaCatalogue( mediaCatalogue, obisRolls, obisPortraitSheets, obisLandscapeSheets );
      return mediaCatalogue;
   }

   /**
    * Catalogue limited to the media in the given queue's capabilities. The steps are the same as
    * in the server overload.
    */
   public MediaCatalogue encodeMediaCatalogue( final CommonQueueCapabilities obisQueueCapabilities ) {
      
      final Iterable<CommonRoll> obisRolls = obisQueueCapabilities.getRolls();
      final Iterable<CommonSheet> obisPortraitSheets = obisQueueCapabilities.getPortraitSheets();
      final Iterable<CommonSheet> obisLandscapeSheets = obisQueueCapabilities.getLandscapeSheets();
	
      final MediaCatalogue mediaCatalogue = new MediaCatalogue();
      buildMediaCatalogue( mediaCatalogue, obisRolls, obisPortraitSheets, obisLandscapeSheets );
      return mediaCatalogue;
   }
   
   /**
    * Each Iterable is read twice, once here for the ids and once more by being passed to the
    * collector, so it must allow repeated iteration. Ids keep the source iteration order, and
    * duplicates are kept. Empty inputs leave the lists unchanged.
    */
   private final void buildMediaCatalogue( final MediaCatalogue mediaCatalogue,
                                           final Iterable<CommonRoll> obisRolls,
                                           final Iterable<CommonSheet> obisPortraitSheets,
                                           final Iterable<CommonSheet> obisLandscapeSheets ) {
	
      final List<String> rollIdList = mediaCatalogue.getRollId();
      final List<String> portraitSheetIdList = mediaCatalogue.getPortraitSheetId();
      final List<String> landscapeSheetIdList = mediaCatalogue.getLandscapeSheetId();
      
      for (final CommonRoll obisRoll : obisRolls) {
         final String rollId = obisRoll.getId();
         rollIdList.add(rollId);
      }
      for (final CommonSheet obisPortraitSheet : obisPortraitSheets) {
         final String portraitSheetId = obisPortraitSheet.getId();
         portraitSheetIdList.add(portraitSheetId);
      }
      for (final CommonSheet obisLandscapeSheet : obisLandscapeSheets) {
         final String landscapeSheetId = obisLandscapeSheet.getId();
         landscapeSheetIdList.add(landscapeSheetId);
      }
		
      printResourcesCollector.addObisRolls(obisRolls);
      // Portrait and landscape sheets are registered through the same addObisSheets call, so the
      // collector does not receive the orientation. The orientation survives only in which bean
      // list holds the id.
      printResourcesCollector.addObisSheets(obisPortraitSheets);
      printResourcesCollector.addObisSheets(obisLandscapeSheets);
   }
}
