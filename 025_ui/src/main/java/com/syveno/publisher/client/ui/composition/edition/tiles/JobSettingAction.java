/*
 * Base for job-level setting actions with no dialog or tile content by default; subclasses supply
 * initialization, tile updates on a selection change, and the job spec model they read.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles;

import com.syveno.publisher.client.ui.application.JobSpecModel;

import javafx.scene.layout.Region;

public abstract class JobSettingAction implements SettingAction {

   @Override
   public Region getDialogContent() {
      return null;
   }
   
   public Region getTileContent() {
      return null;
   }

   @Override
   public String getDialogTitle() {
      return null;
   }

   /**
    * Initializes the job setting.
    */
   public abstract void initialize();

   public abstract void updateTile(boolean selectionChanged);

   public abstract void setJobSpecModel(JobSpecModel jobModel);

}
