/*
 * Builds a MediaWarning for a delivery setting that conflicts with the media type, listing
 * delivery then media type, plus media source when markSourceTile is true.
 */
package com.syveno.publisher.client.ui.application.contradiction.type;

import com.syveno.publisher.client.ui.application.contradiction.message.MediaWarning;
import com.syveno.publisher.client.ui.application.settings.ISettingTiles;

public class TdtAndMediaTypeContradiction extends TileContradiction
{
   private static final String CONTRADICTION_MEDIA_NOT_DELIVERED        = "settings.contradiction.mediaNotDelivered";
   private static final String CONTRADICTION_OVERRULLING_ONE_PARAMETER  = "settings.contradiction.overrulingOneParameter";

   public TdtAndMediaTypeContradiction(boolean isMultipleSelection, ISettingTiles settingTiles, boolean markSourceTile)
   {
      tiles.add(settingTiles.getDeliveryTile());
      tiles.add(settingTiles.getMediaTypeTile());
      if (markSourceTile)
      {
         tiles.add(settingTiles.getMediaSourceTile());
      }
      tileContradictionWarning = new MediaWarning(isMultipleSelection, tiles);
      // Like the media-type-first variant it uses the multiple-argument method, but with a
      // MediaWarning, no explicit warning type and the delivery tile listed first.
      tileContradictionWarning.generateWarningMessageWithMultipleArgument(CONTRADICTION_MEDIA_NOT_DELIVERED, CONTRADICTION_OVERRULLING_ONE_PARAMETER);
   }


}
