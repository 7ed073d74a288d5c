/*
 * Builds a LocationWarning for a media type that conflicts with the delivery setting, marking
 * media type, delivery and, on request, media source, and generating its message through the
 * multiple-argument variant.
 */
package com.syveno.publisher.client.ui.application.contradiction.type;

import com.syveno.publisher.client.ui.application.contradiction.message.LocationWarning;
import com.syveno.publisher.client.ui.application.settings.ISettingTiles;
import com.syveno.publisher.client.ui.composition.edition.tiles.WarningDialog;

public class MediaTypeAndTdtContradiction extends TileContradiction
{
   private static final String CONTRADICTION_MEDIA_NOT_DELIVERED = "settings.contradiction.mediaNotDelivered";
   private static final String CONTRADICTION_OVERRULLING_ONE_PARAMETER = "settings.contradiction.overrulingOneParameter";

   public MediaTypeAndTdtContradiction(boolean isMultipleSelection, boolean deliveryCanBeReset, ISettingTiles settingTiles, boolean markSourceTile)
   {
      tiles.add(settingTiles.getMediaTypeTile());
      tiles.add(settingTiles.getDeliveryTile());
      if (markSourceTile)
      {
         tiles.add(settingTiles.getMediaSourceTile());
      }
      tileContradictionWarning = new LocationWarning(isMultipleSelection, tiles);
      // As in the fold variant, REVERT is forced only when delivery cannot be reset, and it is set
      // before the message is generated below.
      if( !deliveryCanBeReset )
      {
         tileContradictionWarning.setExplicitWarningType( WarningDialog.WarningType.REVERT );
      }
      // The two keys go to the multiple-argument method rather than to generateWarningMessage.
      tileContradictionWarning.generateWarningMessageWithMultipleArgument(CONTRADICTION_MEDIA_NOT_DELIVERED, CONTRADICTION_OVERRULLING_ONE_PARAMETER);
   }

}
