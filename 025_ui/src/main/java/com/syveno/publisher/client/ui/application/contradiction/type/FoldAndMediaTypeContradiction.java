/*
 * Builds the warning for a conflict between the delivery and media type tiles, with the media
 * source tile added on request; the tiles go to a MediaWarning that generates its message from two
 * keys.
 */
package com.syveno.publisher.client.ui.application.contradiction.type;

import com.syveno.publisher.client.ui.application.contradiction.message.MediaWarning;
import com.syveno.publisher.client.ui.application.settings.ISettingTiles;

public class FoldAndMediaTypeContradiction extends TileContradiction
{
   private static final String CONTRADICTION_MEDIA_NOT_FOLDABLE            = "settings.contradiction.mediaNotFoldable";
   private static final String CONTRADICTION_OVERRULLING_ONE_PARAMETER     = "settings.contradiction.overrulingOneParameter";

   public FoldAndMediaTypeContradiction(boolean isMultipleSelection, ISettingTiles settingTiles, boolean markSourceTile)
   {
      tiles.add(settingTiles.getDeliveryTile());
      tiles.add(settingTiles.getMediaTypeTile());
      // Unlike the media size variant, this one can also mark the media source tile when
      // markSourceTile is true.
      if (markSourceTile)
      {
         tiles.add(settingTiles.getMediaSourceTile());
      }
      tileContradictionWarning = new MediaWarning(isMultipleSelection, tiles);
      tileContradictionWarning.generateWarningMessage(CONTRADICTION_MEDIA_NOT_FOLDABLE, CONTRADICTION_OVERRULLING_ONE_PARAMETER);

   }

}
