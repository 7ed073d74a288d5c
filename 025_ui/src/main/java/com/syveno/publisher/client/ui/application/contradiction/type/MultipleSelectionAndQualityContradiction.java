/*
 * Builds a REVERTALL warning asking for separate editing when a multiple selection meets a
 * conflicting quality setting; the media type and quality tiles go to an IpfWarning with one
 * message key.
 */
package com.syveno.publisher.client.ui.application.contradiction.type;

import com.syveno.publisher.client.ui.application.contradiction.message.IpfWarning;
import com.syveno.publisher.client.ui.application.settings.ISettingTiles;
import com.syveno.publisher.client.ui.composition.edition.tiles.WarningDialog;

public class MultipleSelectionAndQualityContradiction extends TileContradiction
{
   private static final String CONTRADICTION_EDIT_SEPARATLY = "settings.contradiction.edit.separatly";

   public MultipleSelectionAndQualityContradiction(boolean isMultipleSelection, ISettingTiles settingTiles)
   {
      tiles.add(settingTiles.getMediaTypeTile());
      tiles.add(settingTiles.getQualityTile());
      tileContradictionWarning = new IpfWarning(isMultipleSelection, tiles);
      // The type is set explicitly before the message is generated from the single key.
      tileContradictionWarning.setExplicitWarningType(WarningDialog.WarningType.REVERTALL);
      tileContradictionWarning.generateWarningMessage(CONTRADICTION_EDIT_SEPARATLY);
   }

}
