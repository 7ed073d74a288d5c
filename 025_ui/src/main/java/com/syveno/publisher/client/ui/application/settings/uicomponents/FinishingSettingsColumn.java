/*
 * Builds the finishing column's single delivery tile and keeps its action and content in step with
 * the selected settings model. Initialization creates the tile with a template delivery action and
 * attaches the shared change listener; updateTiles first lets DocumentTileActionHelper swap the
 * action between template and document kinds, then loads the tile from the model. The remove and
 * add methods detach and rebuild the tile, leaving the field null in between.
 */
package com.syveno.publisher.client.ui.application.settings.uicomponents;

import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.composition.ICommonSettingsModel.SettingsType;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.ui.application.settings.uicomponents.DocumentTileActionFactory.TileActionType;
import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentSettingTile;
import com.syveno.publisher.client.ui.model.DocumentModel;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.GridPane;

/**
 * Component holding the tiles for finishing settings (delivery).
 *
 */
public class FinishingSettingsColumn extends DocumentSettingTilesComponent {

  private static final String FINISHING_SETTINGS_GROUP_TITLE_TRANSLATION_ID = "settings.label.finishing";
  /**
   * Grid column used when the tile is re-added; its row is fixed at 1.
   */
  private static final int FINISHING_COLUMN_INDEX = 3;

  private DocumentSettingTile deliveryTile;

  public FinishingSettingsColumn(String printerName, ChangeListener<Object> changeListener, ICommonSettingsModel settingsModel) {
    super(printerName, changeListener, settingsModel);
  }

  @Override
  protected void initUiComponents(ICommonSettingsModel settingsModel) {
    initSettingGroupTitleLabel(FINISHING_SETTINGS_GROUP_TITLE_TRANSLATION_ID);
    initDeliveryTile(settingsModel);
  }

  private void initDeliveryTile(ICommonSettingsModel settingsModel) {
    // The tile always starts with the template delivery action; updateDeliveryTile swaps in the
    // document action when the model is not a template.
    DocumentSettingAction action = DocumentTileActionFactory.createTileAction(printerName, TileActionType.DELIVERY_TEMPLATE, settingsModel);
    deliveryTile = new DocumentSettingTile(action);
    deliveryTile.getAction().getChangeProperty().addListener(changeListener);
    settingTiles.add(0, deliveryTile);
  }

  @Override
  public void updateTiles(ICommonSettingsModel settingsModel, boolean newSelection) {
    selectionChanged = newSelection;
    updateDeliveryTile(settingsModel);
  }

  protected void updateDeliveryTile(ICommonSettingsModel settingsModel) {
    // The swap runs before loading so the values go into the action matching the model type; the
    // helper moves the listener from the old action to the new one.
    DocumentTileActionHelper.updateDeliveryTileAction(deliveryTile, settingsModel, changeListener);
    if (SettingsType.TEMPLATE == settingsModel.getSettingsType()) {
      // These casts assume a TEMPLATE model is a Template and any other model is a DocumentModel.
      deliveryTile.loadFromTemplate((Template) settingsModel, selectionChanged);
    } else {
      deliveryTile.update((DocumentModel) settingsModel, selectionChanged);
    }
  }

  @Override
  public void initializeSettingTiles() {
    deliveryTile.initialize();
  }

  @Override
  public List<AnchorPane> removeModelSpecificTiles() {
    List<AnchorPane> result = new ArrayList<>();

    // The null check makes a second removal return an empty list.
    if (deliveryTile != null) {
      result.add(deliveryTile.getTileRoot());
      settingTiles.remove(deliveryTile);
      deliveryTile = null;
    }

    return result;
  }

  @Override
  public void addModelSpecificTiles(ICommonSettingsModel settingsModel, GridPane settingsTileGrid) {
    initDeliveryTile(settingsModel);
    if (deliveryTile != null) {
      settingsTileGrid.add(deliveryTile.getTileRoot(), FINISHING_COLUMN_INDEX, 1);
    }
  }
}
