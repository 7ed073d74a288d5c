/*
 * Builds the warning for a conflict between the delivery and media size tiles, handing both tiles
 * to a MediaWarning that generates its message from two keys.
 */
package com.syveno.publisher.client.ui.application.contradiction.type;

import com.syveno.publisher.client.ui.application.contradiction.message.MediaWarning;
import com.syveno.publisher.client.ui.application.settings.ISettingTiles;

public class FoldAndMediaSizeContradiction extends TileContradiction
{
   private static final String CONTRADICTION_MEDIA_NOT_FOLDABLE         = "settings.contradiction.mediaNotFoldable";
   private static final String CONTRADICTION_OVERRULLING_ONE_PARAMETER  = "settings.contradiction.overrulingOneParameter";


   public FoldAndMediaSizeContradiction(boolean isMultipleSelection, ISettingTiles settingTiles)
   {
      tiles.add(settingTiles.getDeliveryTile());
      tiles.add(settingTiles.getMediaSizeTile());
      // The tiles are added first, so the list given to the warning already holds delivery then
      // media size.
      tileContradictionWarning = new MediaWarning(isMultipleSelection, tiles);
      tileContradictionWarning.generateWarningMessage(CONTRADICTION_MEDIA_NOT_FOLDABLE, CONTRADICTION_OVERRULLING_ONE_PARAMETER);

   }

}
