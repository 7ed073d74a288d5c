/*
 * Builds a LocationWarning over the delivery tile alone and generates its message from two keys,
 * without setting an explicit warning type.
 */
package com.syveno.publisher.client.ui.application.contradiction.type;

import com.syveno.publisher.client.ui.application.contradiction.message.LocationWarning;
import com.syveno.publisher.client.ui.application.settings.ISettingTiles;

public class MediaSizeAndFoldContradiction extends TileContradiction
{
   private static final String CONTRADICTION_MEDIA_NOT_FOLDABLE = "settings.contradiction.mediaNotFoldable";
   private static final String CONTRADICTION_OUTPUT_NOT_FOLDABLE = "settings.contradiction";

   public MediaSizeAndFoldContradiction(boolean isMultipleSelection, ISettingTiles settingTiles)
   {
      // Only the delivery tile is marked here, although the first key is shared with the
      // media-based fold contradictions.
      tiles.add(settingTiles.getDeliveryTile());
      tileContradictionWarning = new LocationWarning(isMultipleSelection, tiles);
      tileContradictionWarning.generateWarningMessage(CONTRADICTION_MEDIA_NOT_FOLDABLE, CONTRADICTION_OUTPUT_NOT_FOLDABLE);
   }

}
