/*
 * Builds a LocationWarning for a media type that conflicts with the delivery setting, listing
 * media type then delivery, plus the media source tile when markSourceTile is true.
 */
package com.syveno.publisher.client.ui.application.contradiction.type;

import com.syveno.publisher.client.ui.application.contradiction.message.LocationWarning;
import com.syveno.publisher.client.ui.application.settings.ISettingTiles;
import com.syveno.publisher.client.ui.composition.edition.tiles.WarningDialog;

public class MediaTypeAndFoldContradiction extends TileContradiction
{
   private static final String CONTRADICTION_MEDIA_NOT_FOLDABLE = "settings.contradiction.mediaNotFoldable";
   private static final String CONTRADICTION_OUTPUT_NOT_FOLDABLE = "settings.contradiction";

   public MediaTypeAndFoldContradiction(boolean isMultipleSelection, boolean deliveryCanBeReset, ISettingTiles settingTiles, boolean markSourceTile)
   {
      tiles.add(settingTiles.getMediaTypeTile());
      tiles.add(settingTiles.getDeliveryTile());
      if (markSourceTile)
      {
         tiles.add(settingTiles.getMediaSourceTile());
      }
      tileContradictionWarning = new LocationWarning(isMultipleSelection, tiles);
      // When delivery cannot be reset, the type is forced to REVERT before the message is
      // generated; when it can be reset, no explicit type is set on the warning at all.
      if( !deliveryCanBeReset )
      {
         tileContradictionWarning.setExplicitWarningType( WarningDialog.WarningType.REVERT );
      }
      tileContradictionWarning.generateWarningMessage(CONTRADICTION_MEDIA_NOT_FOLDABLE, CONTRADICTION_OUTPUT_NOT_FOLDABLE);
   }

}
