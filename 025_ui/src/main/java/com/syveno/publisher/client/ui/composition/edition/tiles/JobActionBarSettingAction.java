/*
 * Base for job-level actions on action tiles. A click on an enabled, active ActionSettingTile
 * stores the tile and hands off to the subclass's actionOnTileClick; hover callbacks and change
 * tracking are left to subclasses. The caption, icon, change property and commit/cancel members
 * are neutral stubs. Only the pane loaded from fxmlDialog and the title passed to the constructor
 * are returned.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles;

import java.io.IOException;

import javafx.beans.property.ObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXMLLoader;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Region;

public abstract class JobActionBarSettingAction extends JobSettingAction {

   protected AnchorPane settingsPane;

   protected String fxmlDialog;

   protected ActionSettingTile settingTile;

   private final String titleLabel;

   public JobActionBarSettingAction(String titleLabel) {
      this.titleLabel = titleLabel;
   }

   @Override
   public void runActionOnTileClick(SettingTile settingTile) {

      // This overload does nothing whatever the check yields. Click handling happens only in the
      // ActionSettingTile overload, which Java picks when the argument's static type is
      // ActionSettingTile.
      if (canRunAction() && !settingTile.isDisabled()) {
         return;
      }
   }

   public void runActionOnTileClick(ActionSettingTile settingTile) {

      // canRunAction returns true unless a subclass overrides it, so the tile's disabled and
      // inactive state decide here.
      if (canRunAction() && !settingTile.isDisabled() && !settingTile.isInactive()) {
         this.settingTile = settingTile;
         actionOnTileClick();
      }
   }

   public abstract void actionOnTileClick();

   public abstract void onHovered();

   public abstract void onNotHovered();

   @Override
   public String getTileCaption() {
      return null;
   }

   @Override
   public void setTileCaption(String value) {
   }

   @Override
   public ObservableValue<? extends String> getCaptionProperty() {
      return null;
   }

   @Override
   public void commitChanges() {
   }

   @Override
   public void cancelChanges() {
   }

   @Override
   public ObjectProperty<SettingAction> getChangeProperty() {
      return null;
   }

   @Override
   public String getIconName() {
      return null;
   }

   @Override
   public String getTileTitle() {
      return null;
   }

   @Override
   public void initialize() {
   }

   @Override
   public Region getDialogContent() {
      return settingsPane;
   }

   @Override
   public String getDialogTitle() {
      return titleLabel;
   }

   /**
    * Load settings root pane from fxml file.
    */
   protected void loadRoot() {

      final FXMLLoader fxmlLoader = new FXMLLoader();
      // fxmlDialog must be set beforehand; the path resolves against the concrete subclass's
      // package, and the subclass becomes the controller.
      fxmlLoader.setLocation(this.getClass().getResource(fxmlDialog));
      fxmlLoader.setController(this);

      try {
         settingsPane = fxmlLoader.<AnchorPane> load();

      } catch (final IOException e) {
         e.printStackTrace();
      }
   }

   @Override
   public boolean checkBeforeOpen() {
      return false;
   }

   @Override
   public boolean canRunAction() {
      return true;
   }

   /**
    * Initializes content based on settings file.
    */
   protected abstract void initContent();

   /**
    * Checks whether the job action has changes.
    */
   public abstract boolean hasChanges();

   /**
    * Resets the job actions change state.
    */
   public abstract void resetChangeState();

}
