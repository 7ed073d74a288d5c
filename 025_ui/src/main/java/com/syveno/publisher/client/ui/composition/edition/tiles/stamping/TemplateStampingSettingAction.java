/*
 * Ties the stamping tile to a single Template. The constructor builds the data model from the
 * template's print profile before initContent. loadFromTemplate and cancelChanges re-read that
 * profile into the model and refresh the widgets. saveSettings replaces the template's profile
 * with one generated from the old profile.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.stamping;

import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;

/**
 * Stamping action for a template
 */
public class TemplateStampingSettingAction extends StampingSettingAction
{
  private Template template;

  public TemplateStampingSettingAction(String printerId, Template template)
  {
    super(printerId);
    this.template = template;
    stampingDataModel = new StampingDataModel(template.getPrintProfile());
    initContent();
  }

  @Override
  public boolean hasMixedValuesOnMultipleSelection()
  {
    // A single template has only one set of values, so a multiple selection is never mixed.
    return false;
  }

  /**
   *{@inheritDoc}
   */
  @Override
  public void loadFromTemplate(Template newTemplate, boolean selectionChanged)
  {
    // A null argument keeps the current template, which is then simply reloaded.
    if (newTemplate != null)
    {
      template = newTemplate; 
    }
    
    stampingDataModel.initialize(template.getPrintProfile());

    updateTileCaption(true, selectionChanged);
    updateWidgets(false);
  }

  /**
   *{@inheritDoc}
   */
  @Override
  public void cancelChanges()
  {
    // Discards edits by re-reading the template's unchanged print profile into the model.
    stampingDataModel.initialize(template.getPrintProfile());
    updateWidgets(false);
  }

  /**
   *{@inheritDoc}
   */
  @Override
  protected void saveSettings()
  {
    PrintProfile oldPrintProfile = template.getPrintProfile();
    template.setPrintProfile(generatePrintProfile(oldPrintProfile, null));
    updateTileCaption(false, false);
    settingTile.highlightAllowed = true;
  }

  /**
   *{@inheritDoc}
   */
  @Override
  protected boolean isBwPrinter()
  {
    return template.getPrintProfile().getRenderingProfile().isBWPrinter();
  }

  @Override
  protected void updateAngleValue()
  {

  }
}
