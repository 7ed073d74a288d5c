/*
 * Base for document setting actions whose tile opens a dialog built from an FXML pane. A subclass
 * sets fxmlDialog and calls loadRoot. A click that passes checkBeforeOpen on an enabled tile
 * stores the tile and creates the dialog, which then reads getDialogContent and getDialogTitle.
 * Committing runs on a worker thread that asks the contradiction handling whether to proceed, then
 * either saves through the subclass and signals the change property, or cancels on the FX thread.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles;

import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.settings.contradiction.IErrorHandling;

import java.io.IOException;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.ListView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Region;

public abstract class DocumentActionBarSettingAction extends DocumentSettingAction {

   public ObjectProperty<SettingAction> change;

   /**
    * Returned by getTag; the three-argument constructor replaces it with the given tag.
    */
   private String TAG = DocumentSettingAction.class.toString();

   protected SettingTile settingTile;

   protected ListView<Object> listItems;

   protected AnchorPane settingsPane;

   protected String fxmlDialog;

   protected String titleLabel;

   protected SettingDialog settingDialog;

   public DocumentActionBarSettingAction(String printerId, String titleLabel, String tag) {
      this(printerId, titleLabel);
      TAG = tag;
   }

   /**
    * Constructor of DocumentActionBarSettingAction, initializes the title label.
    * 
    * @param titleLabel
    *           is title label value
    */
   public DocumentActionBarSettingAction(String printerId, String titleLabel) {
      super(printerId);
      this.titleLabel = titleLabel;
      change = new SimpleObjectProperty<SettingAction>();
   }

   /**
    * Load settings root pane from fxml file.
    */
   protected void loadRoot() {

      final FXMLLoader fxmlLoader = new FXMLLoader();
      // fxmlDialog must be set before this call; the path resolves against the concrete subclass's
      // package, since getClass() returns the runtime class.
      fxmlLoader.setLocation(this.getClass().getResource(fxmlDialog));
      // Makes this action the FXML controller, so fx:id fields and handlers declared in the
      // subclass are filled from the file.
      fxmlLoader.setController(this);

      try {
         settingsPane = fxmlLoader.<AnchorPane> load();

      } catch (final IOException e) {
         // On a load failure the stack trace is printed and settingsPane keeps its previous value,
         // which getDialogContent then returns.
         e.printStackTrace();
      }
   }

   @Override
   public void runActionOnTileClick(SettingTile settingTile) {

      if (checkBeforeOpen() && !settingTile.isDisabled()) {
         this.settingTile = settingTile;
         settingDialog = createDialog(settingTile);
         return;
      }
   }

   protected ActionBarSettingDialog createDialog(SettingTile settingTile) {
      return new ActionBarSettingDialog(settingTile);
   }

   @Override
   public Region getDialogContent() {
      return settingsPane;
   }

   @Override
   public String getDialogTitle() {
      return titleLabel;
   }

   @Override
   public void commitChanges() {
      new Thread(new Runnable() {
         @Override
         public void run() {
            final IErrorHandling contradictionManager = SettingsEditorContext.getInstance().getContradictionHandling();
            if (contradictionManager.handleUndefinedResourcesAtSettingEdition(false)) {
               saveSettings();
               // A property only notifies when its value changes, so it is cleared to null first.
               // Setting this action again then fires listeners even when an earlier commit left
               // the same action in place. Listeners run on this worker thread.
               change.set(null);
               change.set(DocumentActionBarSettingAction.this);
            } else {
               // The rejection path goes back to the FX application thread; the base cancelChanges
               // does nothing unless overridden.
               Platform.runLater(() -> cancelChanges());
            }
         }
      }).start();

   }

   @Override
   public ObjectProperty<SettingAction> getChangeProperty() {
      return change;
   }

   /**
    * Initializes content based on settings file.
    */
   protected abstract void initContent();

   /**
    * Saves modified settings in document settings file and in ComposedDocument.
    */
   protected abstract void saveSettings();

   protected abstract void addListener();

   public void fixContradiction() {
   }

   @Override
   public String getTag() {
      return TAG;
   }

   @Override
   public void cancelChanges() {
   }

   @Override
   public void setSettingTile(Tile settingTile) {
      // Casts down, so a Tile that is not a SettingTile throws ClassCastException.
      this.settingTile = (SettingTile) settingTile;
   }

}
