/*
 * Builds an OK warning for a delivery setting that no media matches: only the delivery tile is
 * listed, it is wrapped in a LocationWarning, and its message comes from a single key.
 */
package com.syveno.publisher.client.ui.application.contradiction.type;

import com.syveno.publisher.client.ui.application.contradiction.message.LocationWarning;
import com.syveno.publisher.client.ui.application.settings.ISettingTiles;
import com.syveno.publisher.client.ui.composition.edition.tiles.WarningDialog;

public class MediaAndDeliveryContradiction extends TileContradiction
{
   private static final String WARNING_NO_MEDIA_COMPATIBLE_WITH_DELIVERY = "warning.noMediaCompatibleWithDelivery";

   public MediaAndDeliveryContradiction(boolean isMultipleSelection, ISettingTiles settingTiles)
   {
      tiles.add(settingTiles.getDeliveryTile());
      tileContradictionWarning = new LocationWarning(isMultipleSelection, tiles);
      // The warning type is fixed explicitly before the message is generated, instead of being
      // left unset as in the fold contradictions.
      tileContradictionWarning.setExplicitWarningType(WarningDialog.WarningType.OK);
      tileContradictionWarning.generateWarningMessage(WARNING_NO_MEDIA_COMPATIBLE_WITH_DELIVERY);
   }

}
