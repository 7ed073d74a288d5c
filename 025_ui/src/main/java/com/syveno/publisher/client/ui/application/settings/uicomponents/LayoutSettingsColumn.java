/*
 * Builds and refreshes the Layout column's four setting tiles (cut, rotation, positioning, scale)
 * for either a template or a selection of documents. initUiComponents creates each tile through
 * DocumentTileActionFactory, hooks the shared changeListener to its action's change property and
 * inserts it into settingTiles at positions 0 to 3. updateTiles then refreshes every tile from
 * whichever model kind is passed, disabling the cut tile for sheet-based media selection or
 * default scale mode 5. removeModelSpecificTiles and addModelSpecificTiles rebuild only the cut
 * and positioning tiles, keeping rotation and scale and handing them the current printer name.
 */
package com.syveno.publisher.client.ui.application.settings.uicomponents;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.template.MediaSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSizeSelectionPolicy;
import com.syveno.publisher.client.data.template.MediaSourceSelectionProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentSettingTile;
import com.syveno.publisher.client.ui.composition.edition.tiles.mediasize.MediaSizeAdapter;
import com.syveno.publisher.client.ui.model.DocumentModel;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.GridPane;

/**
 * {@link DocumentSettingTilesComponent} specialization for the Layout column in
 * the Composition editor's Settings view.
 *
 *
 */
public class LayoutSettingsColumn extends DocumentSettingTilesComponent {

  /** Translation IDs * */

  private static final String LAYOUT_SETTINGS_GROUP_TITLE_TRANSLATION_ID = "settings.label.layout"; //$NON-NLS-1$

  /**
   * Layout column index in the Settings view's grid pane
   */
  private static final int LAYOUT_COLUMN_INDEX = 1;

  /**
   * Cut tile
   */
  private DocumentSettingTile cutTile;

  /**
   * Rotation tile
   */
  private DocumentSettingTile rotationTile;

  /**
   * Positioning tile
   */
  private DocumentSettingTile positioningTile;

  /**
   * Scale tile
   */
  private DocumentSettingTile scaleTile;

  /**
   * @see DocumentSettingTilesComponent#DocumentSettingTilesComponent
   */
  public LayoutSettingsColumn(String printerName, MediaSizeAdapter mediaSizeAdaptor, ChangeListener<Object> changeListener,
      ICommonSettingsModel settingsModels) {
    // The media size adapter goes to the parent; the cut and scale tile actions are later built
    // and updated with the inherited mediaSizeAdaptor.
    super(printerName, mediaSizeAdaptor, changeListener, settingsModels);
  }

  @Override
  protected void initUiComponents(ICommonSettingsModel settingsModel) {
    initSettingGroupTitleLabel(LAYOUT_SETTINGS_GROUP_TITLE_TRANSLATION_ID);

    // The order matters: each init inserts at a fixed index (0, 1, 2, 3), so with an initially
    // empty index-based list every call relies on the previous one having filled the lower
    // positions.
    initCutTile(settingsModel);
    initRotationTile(settingsModel);
    initPositionTile(settingsModel);
    initScaleTile(settingsModel);

  }

  /**
   * Init Cut tile.
   *
   * @param settingsModel
   */
  private void initCutTile(ICommonSettingsModel settingsModel) {
    // Cut is one of two tiles whose action also receives the media size adapter, alongside scale.
    DocumentSettingAction action = DocumentTileActionFactory.createTileAction(printerName,
        DocumentTileActionFactory.TileActionType.CUT_TEMPLATE, settingsModel, mediaSizeAdaptor);
    cutTile = new DocumentSettingTile(action);
    // Subscribing the shared listener lets an edit in this tile reach whoever built the column.
    cutTile.getAction().getChangeProperty().addListener(changeListener);
    settingTiles.add(0, cutTile);
  }

  /**
   * Init Rotation tile.
   *
   * @param settingsModel
   */
  private void initRotationTile(ICommonSettingsModel settingsModel) {
    DocumentSettingAction templateAction = DocumentTileActionFactory.createTileAction(printerName,
        DocumentTileActionFactory.TileActionType.ROTATION_TEMPLATE, settingsModel);
    rotationTile = new DocumentSettingTile(templateAction);
    rotationTile.getAction().getChangeProperty().addListener(changeListener);
    settingTiles.add(1, rotationTile);
  }

  /**
   * Init Position tile.
   *
   * @param settingsModel
   */
  private void initPositionTile(ICommonSettingsModel settingsModel) {
    DocumentSettingAction action = DocumentTileActionFactory.createTileAction(printerName,
        DocumentTileActionFactory.TileActionType.POSITION_TEMPLATE, settingsModel);
    positioningTile = new DocumentSettingTile(action);
    positioningTile.getAction().getChangeProperty().addListener(changeListener);
    settingTiles.add(2, positioningTile);
  }

  /**
   * Init Scale tile.
   *
   * @param settingsModel
   */
  private void initScaleTile(ICommonSettingsModel settingsModel) {
    DocumentSettingAction action = DocumentTileActionFactory.createTileAction(printerName,
        DocumentTileActionFactory.TileActionType.SCALE_TEMPLATE, settingsModel, mediaSizeAdaptor);
    scaleTile = new DocumentSettingTile(action);
    scaleTile.getAction().getChangeProperty().addListener(changeListener);
    settingTiles.add(3, scaleTile);
  }

  /**
   * Update all tiles
   *
   */
  @Override
  public void updateTiles(ICommonSettingsModel settingsModel, boolean selectionChanged) {
    this.selectionChanged = selectionChanged;
    updateCutTile(settingsModel);
    updateRotationTile(settingsModel);
    updatePositionTile(settingsModel);
    updateScaleTile(settingsModel);
  }

  /**
   * Update cut tile.
   *
   * @param settingsModel
   */
  protected void updateCutTile(ICommonSettingsModel settingsModel) {
    // Defaults to enabled-as-loaded; this method only ever disables, it never calls enable itself.
    boolean disableCutTile = false;
    // The action is refreshed against the current model before the tile reloads, so the load reads
    // the updated action.
    DocumentTileActionHelper.updateCutTileAction(cutTile, settingsModel, changeListener, mediaSizeAdaptor);
    if (ICommonSettingsModel.SettingsType.TEMPLATE == settingsModel.getSettingsType()) {
      cutTile.loadFromTemplate((Template) settingsModel, selectionChanged);
      MediaSelectionProfile mediaSelectionProfile = ((Template) settingsModel).getPrintProfile().getMediaSelectionProfile();
      int scaleMode = ((Template) settingsModel).getPrintProfile().getLayoutProfile().getScaleProfile().getDefaultScaleMode();
      // Disabled when the template's media selection names a sheet or its default scale mode
      // equals 5; for example an ExplicitTray source disables it whatever the scale mode.
      disableCutTile = isSheetSelected(mediaSelectionProfile) || (scaleMode == 5);
    } else {
      cutTile.update((DocumentModel) settingsModel, selectionChanged);
      // For documents the decision spans the whole selection: one matching document is enough to
      // disable the tile.
      disableCutTile = shouldDisableCutTileOnMultipleSelection((DocumentModel) settingsModel);
    }
    if (disableCutTile) {
      cutTile.disable();
    }
  }

  /**
   * Update rotation tile.
   *
   * @param settingsModel
   */
  protected void updateRotationTile(ICommonSettingsModel settingsModel) {
    // Rotation, position and scale follow the same two-step pattern: refresh the action, then load
    // from the Template or update from the DocumentModel according to getSettingsType.
    DocumentTileActionHelper.updateRotationTileAction(rotationTile, settingsModel, changeListener);
    if (ICommonSettingsModel.SettingsType.TEMPLATE == settingsModel.getSettingsType()) {
      rotationTile.loadFromTemplate((Template) settingsModel, selectionChanged);
    } else {
      rotationTile.update((DocumentModel) settingsModel, selectionChanged);
    }
  }

  /**
   * Update position tile.
   *
   * @param settingsModel
   */
  protected void updatePositionTile(ICommonSettingsModel settingsModel) {
    DocumentTileActionHelper.updatePositionTileAction(positioningTile, settingsModel, changeListener);
    if (ICommonSettingsModel.SettingsType.TEMPLATE == settingsModel.getSettingsType()) {
      positioningTile.loadFromTemplate((Template) settingsModel, selectionChanged);
    } else {
      positioningTile.update((DocumentModel) settingsModel, selectionChanged);
    }
  }

  /**
   * Update scale tile.
   *
   * @param settingsModel
   */
  protected void updateScaleTile(ICommonSettingsModel settingsModel) {
    // Like cut, scale is refreshed with the media size adapter.
    DocumentTileActionHelper.updateScaleTileAction(scaleTile, settingsModel, changeListener, mediaSizeAdaptor);
    if (ICommonSettingsModel.SettingsType.TEMPLATE == settingsModel.getSettingsType()) {
      scaleTile.loadFromTemplate((Template) settingsModel, selectionChanged);
    } else {
      scaleTile.update((DocumentModel) settingsModel, selectionChanged);
    }
  }

  /**
   * Return true if sheet is selected.
   *
   * @param mediaSelectionProfile
   * @return result
   */
  private boolean isSheetSelected(MediaSelectionProfile mediaSelectionProfile) {
    // True for an ExplicitTray or ManualFeed source policy, or a RequestedSheetSize policy that
    // actually carries a sheet size; RequestedSheetSize with a null sheet size and any other
    // source policy gives false.
    return MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ExplicitTray == mediaSelectionProfile.getMediaSourceSelectionProfile()
        .getPolicy()
        || MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ManualFeed == mediaSelectionProfile.getMediaSourceSelectionProfile()
            .getPolicy()
        || (mediaSelectionProfile.getMediaSizeSelectionProfile().getMediaSizeSelectionPolicy() == MediaSizeSelectionPolicy.RequestedSheetSize
            && mediaSelectionProfile.getMediaSizeSelectionProfile().getSheetSize() != null);
  }

  /**
   * check if cut tile should be disabled on multiple selection
   *
   * @param documentModel
   * @return result
   */
  private boolean shouldDisableCutTileOnMultipleSelection(DocumentModel documentModel) {
    // Reads each document's print intent profile rather than the model's own settings, so the
    // check reflects the selected documents individually.
    ComposedDocument[] composedDocuments = documentModel.getSelectedDocumentArray();
    for (ComposedDocument composedDoc : composedDocuments) {
      MediaSelectionProfile mediaSelectionProfile = composedDoc.getPrintIntent().getPrintProfile().getMediaSelectionProfile();
      int scaleMode = composedDoc.getPrintIntent().getPrintProfile().getLayoutProfile().getScaleProfile().getDefaultScaleMode();
      // Stops at the first matching document; an empty selection never enters the loop and yields
      // false, leaving the tile enabled.
      if (isSheetSelected(mediaSelectionProfile) || scaleMode == 5) {
        return true;
      }
    }
    return false;
  }

  /**
   * Initialize setting tiles
   */
  @Override
  public void initializeSettingTiles() {
    // All four tiles are assumed non-null here, so this must not run between
    // removeModelSpecificTiles and addModelSpecificTiles.
    cutTile.initialize();
    rotationTile.initialize();
    positioningTile.initialize();
    scaleTile.initialize();
  }

  /**
   * For layout tiles, only removes and returns cut and positioning tiles.
   */
  @Override
  public List<AnchorPane> removeModelSpecificTiles() {
    // Returns the roots in the order cut, positioning so the caller can detach them from the grid;
    // rotation and scale stay in settingTiles and keep their fields.
    List<AnchorPane> result = new ArrayList<>();
    result.add(cutTile.getTileRoot());
    settingTiles.remove(cutTile);
    // Nulling the fields means a second call without an intervening addModelSpecificTiles would
    // dereference a null cutTile.
    cutTile = null;

    result.add(positioningTile.getTileRoot());
    settingTiles.remove(positioningTile);
    positioningTile = null;

    return result;
  }

  /**
   * For layout tiles, only adds cut and positioning tiles
   */
  @Override
  public void addModelSpecificTiles(ICommonSettingsModel settingsModel, GridPane settingsTileGrid) {
    // Insertion at 0 then 2 restores the original order: if settingTiles held just rotation and
    // scale, cut at 0 gives cut, rotation, scale, and positioning at 2 gives cut, rotation,
    // positioning, scale.
    initCutTile(settingsModel);
    initPositionTile(settingsModel);

    // New roots go in the layout column at rows 1 and 3; the kept rotation and scale tiles are not
    // re-added but only receive the current printerName on their actions afterwards.
    settingsTileGrid.add(cutTile.getTileRoot(), LAYOUT_COLUMN_INDEX, 1);
    settingsTileGrid.add(positioningTile.getTileRoot(), LAYOUT_COLUMN_INDEX, 3);

    ((DocumentSettingAction) rotationTile.getAction()).setPrinterName(printerName);
    ((DocumentSettingAction) scaleTile.getAction()).setPrinterName(printerName);

  }

}
