package com.syveno.publisher.client.ui.application.contradiction.type;

import com.syveno.publisher.client.ui.application.contradiction.message.TileContradictionWarning;
import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentSettingTile;
import com.syveno.publisher.client.ui.composition.edition.tiles.WarningDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the abstract base for all tile contradictions, to add a warning to a settings dialog.
 */
public abstract class TileContradiction
{
   /**
    * The warning message related to the current contradiction 
    */
   protected TileContradictionWarning tileContradictionWarning;
   /**
    * the list of tiles involved in the warning;
    */
   protected List<DocumentSettingTile> tiles = new ArrayList<>();

   /**
    * @return the tiles involved in the contradiction
    */
   public List<DocumentSettingTile> getTilesInWarning()
   {
      // Returns the field itself, not a copy, so changes made by callers alter the tiles of this
      // contradiction.
      return tiles;
   }

   /**
    * ask the warning to clear itself
    */
   public void clearTileWarning()
   {
      // Every delegating method here assumes a subclass constructor assigned
      // tileContradictionWarning. If none did, the call throws NullPointerException.
      tileContradictionWarning.clearTileWarning();
   }


   /**
    * apply the actions (suppress warning, revert tile, etc.) to solve the contradiction. 
    */
   public void solveContradiction()
   {
      tileContradictionWarning.solveContradiction();
   }

   /**
    * @return the warning message related to the current contradiction
    */
   public String getWarningMessage()
   {
      return tileContradictionWarning.getWarningMessage();
   }

   /**
    * @return the warning type 
    */
   public WarningDialog.WarningType getType()
   {
      return tileContradictionWarning.getType();
   }

   /**
    * @param connectedToiPF is the printer connected to an iPF ?
    * 
    * @return the warning message offering more than one choice to solve the contradiction
    */
   public String getMultipleWarningMessage(boolean connectedToiPF)
   {
      return tileContradictionWarning.getMultipleWarningMessage(connectedToiPF);
   }
}
