package com.syveno.publisher.client.ui.composition.edition.tiles;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.List;
import java.util.Map;

import javafx.collections.ObservableList;

/**
 * Class to handle data management for list tiles
 *
 */
public abstract class ListContentManager {
   
   /**
    * These labels are translated once, when the class loads, and do not follow later language
    * changes.
    */
   public static final String ANY_SIZE = TranslationUtilities.getString("settings.selectMediaSize.anySize");
   public static final String ANY_LOADED_SIZE = TranslationUtilities.getString("settings.selectMediaSize.anyLoadedSize");
   public static final String ANY_TYPE = TranslationUtilities.getString("feature.printTemplate.mediaType.Any");
   
   /**
    * Tile back-reference. It stays null until setSettingTile is called.
    */
   private SettingTile tile;
   
   /**
    * Selected printer identifier 
    */
   protected String printerId;

   /**
    * Constructor - Keeps the reference of the id of the printer selected
    * @param printerId id of the printer selected
    */
   public ListContentManager (String printerId) {
      this.printerId = printerId;
   }

   /**
    * Gets Setting Title, can be the same as dialogTitle
    * 
    * @return title of the setting for the tile and dialog
    */
   public abstract String getSettingTitle();

   /**
    * Gets the setting id which is set on the destination 
    * 
    * @return setting id
    */
   public abstract String getSettingTileId();

   /**
    * Gets Setting setting caption for tile
    * 
    * @return caption text default value
    */
   public abstract String getSettingCaption();

   /**
    * Gets the string used to the representationString property of the tile.
    */
   public abstract String getRepresentationString();

   /**
    * Gets the title of the dialog
    * 
    * @return title of the setting for the tile and dialog
    */
   public abstract String  getDialogTitle();

   /**
    * Gets list of items
    *
    * @return items
    */
   public abstract ObservableList<Object> getItems();
   
   /**
    * Save setting to settingsModel
    * 
    * @param setting
    *           setting to save to ISettingsModel
    */
   public abstract void saveSettings(Object setting);
   
   /**
    * Get tile icon name
    *
    * @return tile icon name
    */
   public abstract String getTileIconName();
   
   /***
    * It gets the icon used when several documents with mixed values are selected
    * 
    * @return icon name
    */
   protected abstract String getMultipleSelectionIconName();

   /**
    * Sets selection item, virtual - overridden when needed
    *
    * @param selectedItem
    *           items
    * @param selectionChanged 
    *          Indicates if the selection changed
    */
   public void setSelection(Object selectedItem, boolean selectionChanged) {
      // By default, selecting an item saves it at once, and selectionChanged is ignored.
      // Subclasses override this to defer or filter the save.
      saveSettings(selectedItem);
   }

   /**
    * Update setting caption.
    * 
    * @param cd
    *           is the settings model
    */
   public abstract void updateSettingCaption(ICommonSettingsModel cd);
   
   /**
    * Gets a setting value from a composed document and return the string to use to compare the current setting with the setting from
    * another composed document
    * 
    * @param composedDocument
    *           The composed document to get the values
    *           
    * @return The string that represents the current value of the setting
    */
   protected abstract String extractComparableVariable(ComposedDocument composedDocument);
   /**
    * Extracts setting from settingsModel
    * 
    * @param cd
    *           is composed document
    * @param differentSettings
    *           differentSettings
    */
   protected void extractDifferentSettings(ComposedDocument cd, Map<String,String> differentSettings) {
   // to be overridden when needed
   }
   
   /***
    * It calls the undo of the job model action
    */
   public abstract void undoAction();
   
   /**
    * Computes if the list of documents or the job has mixed values for this setting
    * 
    * @return TRUE if the list of documents or job has mixed values for this setting, FALSE otherwise
    */
   public abstract boolean computeHasDifferentValues();
   
   /***
    * @return the selected values for this setting on the documents
    */
   public abstract List<String> getSelectedValues();
   
   /**
    * Returns the number of documents to do the progress
    * @return total number of documents 
    */
   public abstract int getProgressSize();
   
   /**
    * Updates the differentValues of the dialog object and their position 
    * @param selectedItem
    *           The selected item to set content
    * @param differentValues
    *           The map where the information of the different values must be update     
    */
   public void updateAdditionalContextData(DisplayItem selectedItem, Map<String, String> differentValues) {
      //Nothing to do
   }
   
   /***
    * Sets the tile in the content manager
    * @param tile the tile to set
    */
   public void setSettingTile(SettingTile tile) {
      this.tile = tile;
   }
      
   /***
    * @return the tile of this content manager 
    */
   public SettingTile getSettingTile() {
      return tile;
   }
   
   /***
    * @return The setting type handled by this content manager 
    */
   public abstract ICommonSettingsModel.SettingsType getType();

   /**
    * Sets identifier of the selected printer. It is used when the setting managed by this object needs information from a printer template
    * @param printerId the printerId to set
    */
   public void setPrinterId(String printerId) {
      // The printer can change after construction, so code that reads the printer template should
      // read printerId each time rather than keep its own copy.
      this.printerId = printerId;
   }
   
}
