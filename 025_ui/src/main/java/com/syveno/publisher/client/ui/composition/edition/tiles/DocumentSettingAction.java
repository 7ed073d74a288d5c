package com.syveno.publisher.client.ui.composition.edition.tiles;

import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.model.DocumentModel;

import javafx.scene.layout.Region;

public abstract class DocumentSettingAction extends DifferentSettingsHandler implements SettingAction {

   /**
    * Name of the printer for the printer settings handled currently
    */
   protected String printerName;

   protected DocumentSettingAction(String printerId) {
      this.printerName = printerId; 
   }

   @Override
   public Region getDialogContent() {
      return null;
   }

   @Override
   public String getDialogTitle() {
      return null;
   }

   public abstract void loadFromTemplate(Template template, boolean selectionChanged);

   /**
    * Updates caption when a different document is selected.
    * 
    * @param docModel
    *           is the last selected document
    * @param multipleSelection
    *           true if we have multiple documents selected
    */
   public abstract void updateTile(DocumentModel docModel, boolean multipleSelection, boolean selectionChanged);

   /***
    * Gets the unique tag for printer settings component
    */
   public abstract String getTag();

   /***
    * It gets the icon used when several documents with mixed values are selected
    * 
    * @return icon name
    */
   protected abstract String getMultipleSelectionIconName();

   /***
    * It calls the undo action of the settingsModel for this setting
    */
   public abstract void undoAction();

   /***
    * Checks if the list of documents has mixed values for this setting.
    * 
    * @return TRUE if different values are present for this setting, FALSE otherwise
    */
   public boolean hasMixedValuesOnMultipleSelection() {
      // Any non-null collection counts as mixed, even an empty one.
      return this.getDifferentValues() != null;
   }
   
   /**
    * Starts the progress for the settings with multiple selected
    */
   public void startProgress(int size) {
        // A size of zero or less leaves the progress handler untouched.
        if (size > 0) {
           SettingsEditorContext.getInstance().getSettingProgressHandler().startProgress(size);
        }
   }
   
   /***
    * Gets name of the printer for the printer settings handled currently
    * @return the printerName
    */
   public String getPrinterName() {
      return printerName;
   }
   
   /***
    * Sets name of the printer for the printer settings handled currently
    * @param printerName the printerName to set
    */
   public void setPrinterName(String printerName) {
      // This field holds whatever was passed as printerId to the constructor or to this setter.
      this.printerName = printerName;
   }
   
}
