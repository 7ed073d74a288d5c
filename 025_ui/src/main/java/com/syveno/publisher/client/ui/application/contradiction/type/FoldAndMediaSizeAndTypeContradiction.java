/*
 * Builds the warning for a conflict between the delivery setting and both media size and media
 * type: the constructor gathers the involved tiles into the inherited list, wraps them in a
 * MediaWarning and has it generate its message from two keys.
 */
package com.syveno.publisher.client.ui.application.contradiction.type;

import com.syveno.publisher.client.ui.application.contradiction.message.MediaWarning;
import com.syveno.publisher.client.ui.application.settings.ISettingTiles;

public class FoldAndMediaSizeAndTypeContradiction extends TileContradiction
{
   private static final String CONTRADICTION_MEDIA_NOT_FOLDABLE            = "settings.contradiction.mediaNotFoldable";
   private static final String CONTRADICTION_OVERRULLING_TWO_PARAMETER     = "settings.contradiction.overrulingTwoParameters";

   public FoldAndMediaSizeAndTypeContradiction(boolean isMultipleSelection, ISettingTiles settingTiles, boolean markSourceTile)
   {
      tiles.add(settingTiles.getDeliveryTile());
      tiles.add(settingTiles.getMediaSizeTile());
      tiles.add(settingTiles.getMediaTypeTile());
      // The media source tile joins the list only when the caller asks for it to be marked, after
      // delivery, media size and media type.
      if (markSourceTile)
      {
         tiles.add(settingTiles.getMediaSourceTile());
      }
      tileContradictionWarning = new MediaWarning(isMultipleSelection, tiles);
      tileContradictionWarning.generateWarningMessage(CONTRADICTION_MEDIA_NOT_FOLDABLE, CONTRADICTION_OVERRULLING_TWO_PARAMETER);
   }

}
