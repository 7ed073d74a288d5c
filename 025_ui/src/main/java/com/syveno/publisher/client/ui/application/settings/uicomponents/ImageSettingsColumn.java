package com.syveno.publisher.client.ui.application.settings.uicomponents;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.logic.template.TemplateSettingsHelper;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.SettingsHelper;
import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentSettingTile;
import com.syveno.publisher.client.ui.model.DocumentModel;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.GridPane;

/**
 * {@link DocumentSettingTilesComponent} specialization for the Image column in
 * the Composition editor's Settings view.
 *
 */
public class ImageSettingsColumn extends DocumentSettingTilesComponent {

  /** Translation IDs * */
  private static final String IMAGE_SETTINGS_GROUP_TITLE_TRANSLATION_ID = "settings.label.image"; //$NON-NLS-1$
  /**
   * Column of the Settings grid pane that holds this column's tiles. The Layout column uses 1.
   */
  private static final int IMAGE_COLUMN_INDEX = 2;

  /**
   * Quality tile (assumed always present)
   */
  private DocumentSettingTile qualityTile;

  /**
   * Target tile ({@code null} if not available)
   */
  private DocumentSettingTile targetTile;

  /**
   * Color mode tile ({@code null} if not available)
   */
  private DocumentSettingTile colorModeTile;

  /**
   * Mirror tile ({@code null} if not available)
   */
  private DocumentSettingTile mirrorTile;

  /**
   * Stamping tile ({@code null} if not available)
   */
  private DocumentSettingTile stampingTile;

  /**
   * @see DocumentSettingTilesComponent#DocumentSettingTilesComponent(String,
   *      ChangeListener, ICommonSettingsModel)
   */
  public ImageSettingsColumn(String printerName, ChangeListener<Object> changeListener,
      ICommonSettingsModel settingsModel) {
    // Subclass hooks such as initUiComponents may run from here, before any field initializer
    // below would take effect.
    super(printerName, changeListener, settingsModel);
  }

  @Override
  protected void initUiComponents(ICommonSettingsModel settingsModel) {
    initSettingGroupTitleLabel(IMAGE_SETTINGS_GROUP_TITLE_TRANSLATION_ID);

    initQualityTile(settingsModel);
    // Must follow initQualityTile. The optional tiles are inserted at positions 1 and up, after
    // the quality tile at position 0.
    initOptionalTiles(settingsModel);
  }

  /**
   * Init other optional tiles (if/as applicable): color mode/target profile,
   * mirror, and stamping.
   *
   * @param settingsModel
   */
  private void initOptionalTiles(ICommonSettingsModel settingsModel) {
    // The index is incremented before each insert, so shown tiles pack right after quality. With
    // color hidden and mirror and stamping shown, mirror goes to 1 and stamping to 2.
    int index = 0;
    if (SettingsHelper.shouldShowColorTile(settingsModel)) {
      index++;
      // Target and color mode are exclusive. Only one of targetTile and colorModeTile is created
      // here.
      if (SettingsHelper.isConnectedToIPF(printerName)) {
        initTargetTile(settingsModel, index);
      } else {
        initColorModeTile(settingsModel, index);
      }
    }
    if (SettingsHelper.shouldShowMirrorTile(settingsModel)) {
      index++;
      initMirrorTile(settingsModel, index);
    }
    // Unlike the other two checks, stamping depends on the printer name, not on the settings
    // model.
    if (SettingsHelper.shouldShownStampingTile(printerName)) {
      index++;
      initStampingTile(settingsModel, index);
    }
  }

  /**
   * Init Quality tile.
   *
   * @param settingsModel
   */
  private void initQualityTile(ICommonSettingsModel settingsModel) {
    DocumentSettingAction action = DocumentTileActionFactory.createTileAction(printerName,
        DocumentTileActionFactory.TileActionType.QUALITY_TEMPLATE, settingsModel);
    qualityTile = new DocumentSettingTile(action);
    qualityTile.getAction().getChangeProperty().addListener(changeListener);
    // Position 0 is reserved for quality, which is always created.
    settingTiles.add(0, qualityTile);
  }

  /**
   * Init a Target color mode tile at row index {@code index}.
   *
   * @param settingsModel
   * @param index
   */
  private void initTargetTile(ICommonSettingsModel settingsModel, int index) {
    DocumentSettingAction action = DocumentTileActionFactory.createTileAction(printerName,
        DocumentTileActionFactory.TileActionType.TARGET_TEMPLATE, settingsModel);
    targetTile = new DocumentSettingTile(action);
    targetTile.getAction().getChangeProperty().addListener(changeListener);
    settingTiles.add(index, targetTile);
  }

  /**
   * Init a Color mode tile at row index {@code index}.
   *
   * @param settingsModel
   * @param index
   */
  private void initColorModeTile(ICommonSettingsModel settingsModel, int index) {
    DocumentSettingAction action = DocumentTileActionFactory.createTileAction(printerName,
        DocumentTileActionFactory.TileActionType.COLOR_MODE_TEMPLATE, settingsModel);
    colorModeTile = new DocumentSettingTile(action);
    colorModeTile.getAction().getChangeProperty().addListener(changeListener);
    settingTiles.add(index, colorModeTile);
  }

  /**
   * Init a Mirror tile at row index {@code index}.
   *
   * @param settingsModel
   * @param index
   */
  private void initMirrorTile(ICommonSettingsModel settingsModel, int index) {
    DocumentSettingAction action = DocumentTileActionFactory.createTileAction(printerName,
        DocumentTileActionFactory.TileActionType.MIRROR_TEMPLATE, settingsModel);
    mirrorTile = new DocumentSettingTile(action);
    mirrorTile.getAction().getChangeProperty().addListener(changeListener);
    settingTiles.add(index, mirrorTile);
  }

  /**
   * Init a Stamping tile at row index {@code index}.
   *
   * @param settingsModel
   * @param index
   */
  private void initStampingTile(ICommonSettingsModel settingsModel, int index) {
    DocumentSettingAction action = DocumentTileActionFactory.createTileAction(printerName,
        DocumentTileActionFactory.TileActionType.STAMP_TEMPLATE, settingsModel);
    stampingTile = new DocumentSettingTile(action);
    stampingTile.getAction().getChangeProperty().addListener(changeListener);
    settingTiles.add(index, stampingTile);
  }

  /**
   *
   * {@inheritDoc}
   *
   * This implementation handles not only Quality, but also (if/as appropriate
   * depending on the current printer and/or its capabilities) Target, Color,
   * Mirror, and Stamping tiles.
   */
  @Override
  public void updateTiles(ICommonSettingsModel settingsModel, boolean selectionChanged) {
    // Stored for the update methods below, which pass it on to each tile.
    this.selectionChanged = selectionChanged;
    updateQualityTile(settingsModel);
    // The color decision is made again from the current model, not from a null check. The tile
    // field chosen by this branch must have been created by initOptionalTiles.
    if (SettingsHelper.shouldShowColorTile(settingsModel)) {
      if (SettingsHelper.isConnectedToIPF(printerName)) {
        updateTargetTile(settingsModel);
      } else {
        updateColorModeTile(settingsModel);
      }
    }
    if (mirrorTile != null) {
      updateMirrorTile(settingsModel);
    }
    if (stampingTile != null) {
      updateStampingTile(settingsModel);
    }
  }

  /**
   * @return {@code true} if the active printer's context reports a printer
   *         driver name
   */
  private boolean isIpfPrinter() {
    // Looks up the editor's active printer, not this column's printerName.
    return PublisherContextManager
        .getInstance(SettingsEditorContext.getInstance().getJobCompositionModel().getActivePrinter()).getPrinterDriverName() != null;
  }

  /**
   * Update Quality tile.
   *
   * @param settingsModel
   */
  protected void updateQualityTile(ICommonSettingsModel settingsModel) {
    DocumentTileActionHelper.updateQualityTileAction(qualityTile, settingsModel, changeListener);
    // A TEMPLATE settings type means the model is a Template. Any other type is treated as a
    // DocumentModel.
    if (ICommonSettingsModel.SettingsType.TEMPLATE == settingsModel.getSettingsType()) {
      qualityTile.loadFromTemplate((Template) settingsModel, selectionChanged);
      // The template check can both enable and disable the tile. The document check below only
      // ever disables it.
      checkTemplatePrintTarget((Template) settingsModel);

    } else {
      qualityTile.update((DocumentModel) settingsModel, selectionChanged);
      checkDocPrintTarget((DocumentModel) settingsModel);
    }
  }

  /**
   * Check the quality from template.
   *
   * @param template
   */
  private void checkTemplatePrintTarget(Template template) {

    RenderingPrintTarget printTarget =
        template.getPrintProfile().getRenderingProfile().getColorModeProfile().getRenderingPrintTarget();

    // && binds tighter than ||. The tile is disabled on an IPF printer with no media type
    // selected, or when the print target is Custom. A null print target counts as not Custom.
    if ((isIpfPrinter() && !TemplateSettingsHelper.isMediaTypeSelected(template.getPrintProfile()))
        || null != printTarget && RenderingPrintTarget.Value.Custom == printTarget.getValue()) {
      qualityTile.disable();
    } else {
      qualityTile.enable();
    }
  }

  /**
   * Check the quality from doc.
   *
   * @param documentModel
   */
  private void checkDocPrintTarget(DocumentModel documentModel) {

    // One selected document with a Custom target is enough to disable the tile. An empty selection
    // leaves the tile's state unchanged.
    for (ComposedDocument document : documentModel.getSelectedDocumentArray()) {

      RenderingPrintTarget printTarget = document.getPrintSpecification().getRenderingSpecification().getRenderingPrintTarget();

      if (null != printTarget && RenderingPrintTarget.Value.Custom == printTarget.getValue()) {
        qualityTile.disable();
        break;
      }
    }
  }

  /**
   * Update Target tile.
   *
   * @param settingsModel
   */
  protected void updateTargetTile(ICommonSettingsModel settingsModel) {
    DocumentTileActionHelper.updateTargetTileAction(targetTile, settingsModel, changeListener);
    if (ICommonSettingsModel.SettingsType.TEMPLATE == settingsModel.getSettingsType()) {
      targetTile.loadFromTemplate((Template) settingsModel, selectionChanged);
      // Same media-type rule as the quality tile. It applies only in template mode; in document
      // mode the enabled state is left as update sets it.
      if (isIpfPrinter() && !TemplateSettingsHelper.isMediaTypeSelected(((Template) settingsModel).getPrintProfile())) {
        targetTile.disable();
      } else {
        targetTile.enable();
      }
    } else {
      targetTile.update((DocumentModel) settingsModel, selectionChanged);
    }
  }

  /**
   * Update Color mode tile.
   *
   * @param settingsModel
   */
  protected void updateColorModeTile(ICommonSettingsModel settingsModel) {
    DocumentTileActionHelper.updateColorModeTileAction(colorModeTile, settingsModel, changeListener);
    if (ICommonSettingsModel.SettingsType.TEMPLATE == settingsModel.getSettingsType()) {
      colorModeTile.loadFromTemplate((Template) settingsModel, selectionChanged);
    } else {
      colorModeTile.update((DocumentModel) settingsModel, selectionChanged);
    }
  }

  /**
   * Update Mirror tile.
   *
   * @param settingsModel
   */
  protected void updateMirrorTile(ICommonSettingsModel settingsModel) {
    DocumentTileActionHelper.updateMirrorTileAction(mirrorTile, settingsModel, changeListener);
    if (ICommonSettingsModel.SettingsType.TEMPLATE == settingsModel.getSettingsType()) {
      mirrorTile.loadFromTemplate((Template) settingsModel, selectionChanged);
    } else {
      mirrorTile.update((DocumentModel) settingsModel, selectionChanged);
    }
  }

  /**
   * Update Stamping tile.
   *
   * @param settingsModel
   */
  protected void updateStampingTile(ICommonSettingsModel settingsModel) {
    DocumentTileActionHelper.updateStampTileAction(stampingTile, settingsModel, changeListener);
    if (ICommonSettingsModel.SettingsType.TEMPLATE == settingsModel.getSettingsType()) {
      stampingTile.loadFromTemplate((Template) settingsModel, selectionChanged);
    } else {
      stampingTile.update((DocumentModel) settingsModel, selectionChanged);
    }
  }

  /**
   * Initialization of all setting tiles.
   *
   */
  @Override
  public void initializeSettingTiles() {
    qualityTile.initialize();
    // Target and color mode are exclusive. Only the one created at init, if any, is non-null.
    if (null != targetTile) {
      targetTile.initialize();
    }
    if (null != colorModeTile) {
      colorModeTile.initialize();
    }
    // Mirror and stamping are optional, so their null fields mark tiles that were never created or
    // were removed.
    if (null != mirrorTile) {
      mirrorTile.initialize();
    }

    if (null != stampingTile) {
      stampingTile.initialize();
    }
  }

  /**
   * Remove and return the tile's root for quality, target, color mode, mirror
   * and stamping tiles.
   */
  @Override
  public List<AnchorPane> removeModelSpecificTiles() {
    // The quality tile is always present, so it is removed without a null check.
    List<AnchorPane> result = new ArrayList<>();
    result.add(qualityTile.getTileRoot());
    settingTiles.remove(qualityTile);
    // Fields are nulled so that the null checks in updateTiles and initializeSettingTiles skip
    // removed tiles. addModelSpecificTiles creates them again.
    qualityTile = null;
    if (targetTile != null) {
      result.add(targetTile.getTileRoot());
      settingTiles.remove(targetTile);
      targetTile = null;
    }
    if (colorModeTile != null) {
      result.add(colorModeTile.getTileRoot());
      settingTiles.remove(colorModeTile);
      colorModeTile = null;
    }
    if (mirrorTile != null) {
      result.add(mirrorTile.getTileRoot());
      settingTiles.remove(mirrorTile);
      mirrorTile = null;
    }
    if (stampingTile != null) {
      result.add(stampingTile.getTileRoot());
      settingTiles.remove(stampingTile);
      stampingTile = null;
    }

    return result;
  }

  /**
   * Add quality, target (if available), color mode (if available), mirror (if
   * available), and stamping (if available) tiles.
   */
  @Override
  public void addModelSpecificTiles(ICommonSettingsModel settingsModel, GridPane settingsTileGrid) {

    // Quality
    initQualityTile(settingsModel);
    if (qualityTile != null) {
      settingsTileGrid.add(qualityTile.getTileRoot(), IMAGE_COLUMN_INDEX, 1);
    }

    // Target or Color mode (if available)
    // Mirror (if available)
    // Stamping (if available)

    initOptionalTiles(settingsModel);

    // Grid rows are quality 1, color or target 2, mirror 3 (2 without color), and stamping 4 (3
    // without color). For example, with no color tile, mirror and stamping land on rows 2 and 3.
    boolean hasColorTile = false;
    // Only one of target and color mode is created by initOptionalTiles, so both can use row 2.
    if (targetTile != null) {
      settingsTileGrid.add(targetTile.getTileRoot(), IMAGE_COLUMN_INDEX, 2);
      hasColorTile = true;
    }
    if (colorModeTile != null) {
      settingsTileGrid.add(colorModeTile.getTileRoot(), IMAGE_COLUMN_INDEX, 2);
      hasColorTile = true;
    }
    if (mirrorTile != null) {
      settingsTileGrid.add(mirrorTile.getTileRoot(), IMAGE_COLUMN_INDEX, hasColorTile ? 3 : 2);
    }
    if (stampingTile != null) {
      settingsTileGrid.add(stampingTile.getTileRoot(), IMAGE_COLUMN_INDEX, hasColorTile ? 4 : 3);
    }
  }

}
