package com.syveno.publisher.client.ui.application.settings.uicomponents;

import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.composition.ICommonSettingsModel.SettingsType;
import com.syveno.publisher.client.ui.application.settings.uicomponents.DocumentTileActionFactory.TileActionType;
import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentSettingTile;
import com.syveno.publisher.client.ui.composition.edition.tiles.ListSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.colormode.DocumentColorModeSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.colormode.TemplateColorModeSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.cut.DocumentCutSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.cut.DocumentIPFCutSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.cut.TemplateCutSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.cut.TemplateIPFCutSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.mediasize.MediaSizeAdapter;
import com.syveno.publisher.client.ui.composition.edition.tiles.mirror.DocumentMirrorSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.mirror.TemplateMirrorSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.position.DocumentPositionSettingsAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.position.DocumentPositionToggleSettingsAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.position.TemplatePositionSettingsAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.position.TemplatePositionToggleSettingsAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.scale.DocumentScaleSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.scale.TemplateScaleSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.stamping.DocumentStampingSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.stamping.TemplateStampingSettingAction;

import javafx.beans.value.ChangeListener;

/**
 * Helper class that supports switch between document settings tiles action and template settings tiles action.
 *
 */
public class DocumentTileActionHelper {

  /**
   * Switch between cut tile action depending on the model setting type.
   * 
   * @param tile
   *          to modify.
   * @param settingsModel
   *          to apply to the tile.
   * @param tileValueChangeListener
   *          to attach to the new tile action.
   * @param mediaSizeAdaptor
   *          adaptor managing the media size depending of the selected printer.
   */
  static void updateCutTileAction(DocumentSettingTile tile, ICommonSettingsModel settingsModel,
      ChangeListener<Object> tileValueChangeListener, MediaSizeAdapter mediaSizeAdaptor) {
    buildDialogAction(tile, settingsModel, tileValueChangeListener, mediaSizeAdaptor,
        TileActionType.CUT_TEMPLATE, TileActionType.CUT_DOCUMENT);
  }

  /**
   * Switch between rotation tile action depending on the model setting type .
   *
   * @param tile
   *          to modify.
   * @param settingsModel
   *          to apply to the tile.
   * @param tileValueChangeListener
   *          to attach to the new tile action.
   */
  static void updateRotationTileAction(DocumentSettingTile tile, ICommonSettingsModel settingsModel,
      ChangeListener<Object> tileValueChangeListener) {
    buildListAction(tile, settingsModel, tileValueChangeListener, TileActionType.ROTATION_TEMPLATE, TileActionType.ROTATION_DOCUMENT);
  }

  /**
   * Switch between media type tile action depending on the model setting type.
   *
   * @param tile
   *          to modify.
   * @param settingsModel
   *          to apply to the tile.
   * @param tileValueChangeListener
   *          to attach to the new tile action.
   */
  static void updateMediaTypeTileAction(DocumentSettingTile tile, ICommonSettingsModel settingsModel,
      ChangeListener<Object> tileValueChangeListener) {
    buildListAction(tile, settingsModel, tileValueChangeListener, TileActionType.MEDIA_TYPE_TEMPLATE, TileActionType.MEDIA_TYPE_DOCUMENT);
  }

  /**
   * Switch between media size tile action depending on the model setting type.
   *
   * @param tile
   *          to modify.
   * @param settingsModel
   *          to apply to the tile.
   * @param tileValueChangeListener
   *          to attach to the new tile action.
   * @param mediaSizeAdaptor
   *          adaptor managing the media size depending of the selected printer.
   */
  static void updateMediaSizeTileAction(DocumentSettingTile tile, ICommonSettingsModel settingsModel,
      ChangeListener<Object> tileValueChangeListener, MediaSizeAdapter mediaSizeAdaptor) {

    buildListAction(tile, settingsModel, tileValueChangeListener, mediaSizeAdaptor, TileActionType.MEDIA_SIZE_TEMPLATE,
        TileActionType.MEDIA_SIZE_DOCUMENT);
  }

  /**
   * Switch between media source tile action depending on the model setting type.
   *
   * @param tile
   *          to modify.
   * @param settingsModel
   *          to apply to the tile.
   * @param tileValueChangeListener
   *          to attach to the new tile action.
   */
  static void updateMediaSourceTileAction(DocumentSettingTile tile, ICommonSettingsModel settingsModel,
      ChangeListener<Object> tileValueChangeListener) {
    buildListAction(tile, settingsModel, tileValueChangeListener, TileActionType.MEDIA_SOURCE_TEMPLATE, TileActionType.MEDIA_SOURCE_DOCUMENT);
  }

  /**
   * Switch between positions tile action depending on the model setting type.
   *
   * @param tile
   *          to modify.
   * @param settingsModel
   *          to apply to the tile.
   * @param tileValueChangeListener
   *          to attach to the new tile action.
   */
  static void updatePositionTileAction(DocumentSettingTile tile, ICommonSettingsModel settingsModel,
      ChangeListener<Object> tileValueChangeListener) {
    buildDialogAction(tile, settingsModel, tileValueChangeListener, TileActionType.POSITION_TEMPLATE, TileActionType.POSITION_DOCUMENT);
  }

  /**
   * Switch between scale tile action depending on the model setting type.
   *
   * @param tile
   *          to modify.
   * @param settingsModel
   *          to apply to the tile.
   * @param tileValueChangeListener
   *          to attach to the new tile action.
   * @param mediaSizeAdaptor
   *          adaptor managing the media size depending of the selected printer.
   */
  static void updateScaleTileAction(DocumentSettingTile tile, ICommonSettingsModel settingsModel,
      ChangeListener<Object> tileValueChangeListener, MediaSizeAdapter mediaSizeAdaptor) {
    buildDialogAction(tile, settingsModel, tileValueChangeListener, mediaSizeAdaptor, TileActionType.SCALE_TEMPLATE, TileActionType.SCALE_DOCUMENT);
  }

  /**
   * Switch between quality tile action depending on the model setting type.
   *
   * @param tile
   *          to modify.
   * @param settingsModel
   *          to apply to the tile.
   * @param tileValueChangeListener
   *          to attach to the new tile action.
   */
  static void updateQualityTileAction(DocumentSettingTile tile, ICommonSettingsModel settingsModel,
      ChangeListener<Object> tileValueChangeListener) {
    buildListAction(tile, settingsModel, tileValueChangeListener, TileActionType.QUALITY_TEMPLATE, TileActionType.QUALITY_DOCUMENT);
  }

  /**
   * Switch between target tile action depending on the model setting type.
   *
   * @param tile
   *          to modify.
   * @param settingsModel
   *          to apply to the tile.
   * @param tileValueChangeListener
   *          to attach to the new tile action.
   */
  static void updateTargetTileAction(DocumentSettingTile tile, ICommonSettingsModel settingsModel,
      ChangeListener<Object> tileValueChangeListener) {
    buildListAction(tile, settingsModel, tileValueChangeListener, TileActionType.TARGET_TEMPLATE, TileActionType.TARGET_DOCUMENT);
  }

  /**
   * Switch between color mode tile action depending on the model setting type.
   *
   * @param tile
   *          to modify.
   * @param settingsModel
   *          to apply to the tile.
   * @param tileValueChangeListener
   *          to attach to the new tile action.
   */
  static void updateColorModeTileAction(DocumentSettingTile tile, ICommonSettingsModel settingsModel,
      ChangeListener<Object> tileValueChangeListener) {
    buildDialogAction(tile, settingsModel, tileValueChangeListener, TileActionType.COLOR_MODE_TEMPLATE, TileActionType.COLOR_MODE_DOCUMENT);
  }

  /**
   * Switch between mirror tile action depending on the model setting type.
   *
   * @param tile
   *          to modify.
   * @param settingsModel
   *          to apply to the tile.
   * @param tileValueChangeListener
   *          to attach to the new tile action.
   */
  static void updateMirrorTileAction(DocumentSettingTile tile, ICommonSettingsModel settingsModel,
      ChangeListener<Object> tileValueChangeListener) {
    buildDialogAction(tile, settingsModel, tileValueChangeListener, TileActionType.MIRROR_TEMPLATE, TileActionType.MIRROR_DOCUMENT);
  }

  /**
   * Switch between stamp tile action depending on the model setting type.
   *
   * @param tile
   *          to modify.
   * @param settingsModel
   *          to apply to the tile.
   * @param tileValueChangeListener
   *          to attach to the new tile action.
   */
  static void updateStampTileAction(DocumentSettingTile tile, ICommonSettingsModel settingsModel,
      ChangeListener<Object> tileValueChangeListener) {
    buildDialogAction(tile, settingsModel, tileValueChangeListener, TileActionType.STAMP_TEMPLATE, TileActionType.STAMP_DOCUMENT);
  }

  /**
   * Switch between delivery tile action depending on the model setting type.
   *
   * @param tile
   *          to modify.
   * @param settingsModel
   *          to apply to the tile.
   * @param tileValueChangeListener
   *          to attach to the new tile action.
   */
  static void updateDeliveryTileAction(DocumentSettingTile tile, ICommonSettingsModel settingsModel,
      ChangeListener<Object> tileValueChangeListener) {
    buildListAction(tile, settingsModel, tileValueChangeListener, TileActionType.DELIVERY_TEMPLATE, TileActionType.DELIVERY_DOCUMENT);
  }

  /**
   * Overload for list tiles with no media size adaptor; passing null makes createNewAction use the
   * factory overload without an adaptor.
   */
  private static void buildListAction(DocumentSettingTile tile, ICommonSettingsModel settingsModel,
      ChangeListener<Object> tileValueChangeListener, TileActionType templateAction, TileActionType docAction) {
    buildListAction(tile, settingsModel, tileValueChangeListener, null, templateAction, docAction);
  }

  /**
   * Swaps a list tile's action only when its current list content belongs to the other settings
   * type. If the content already matches the model, the existing action and its listener stay as
   * they are. Any settings type other than TEMPLATE takes the document branch.
   */
  private static void buildListAction(DocumentSettingTile tile, ICommonSettingsModel settingsModel,
      ChangeListener<Object> tileValueChangeListener, MediaSizeAdapter mediaSizeAdaptor, TileActionType templateActionType,
      TileActionType docActionType) {
    // switch between template and doc action
    if (SettingsType.TEMPLATE == settingsModel.getSettingsType()) {
      // Only rebuilds when the list content is DOCUMENT_SELECTION, so repeated calls for the same
      // template model do nothing.
      if (isCurrentListContentDocumentSpecific(tile)) {
        // Generate a tile action for template
        createNewAction(tile, settingsModel, tileValueChangeListener, templateActionType, mediaSizeAdaptor);
      }
    } else {
      if (isCurrentListContentTemplateSpecific(tile)) {
        // Generate a tile action for document
        createNewAction(tile, settingsModel, tileValueChangeListener, docActionType, mediaSizeAdaptor);
      }
    }
  }


  /**
   * Overload for dialog tiles with no media size adaptor; null selects the factory overload
   * without an adaptor.
   */
  private static void buildDialogAction(DocumentSettingTile tile, ICommonSettingsModel settingsModel,
      ChangeListener<Object> tileValueChangeListener, TileActionType templateAction, TileActionType docAction) {
    buildDialogAction(tile, settingsModel, tileValueChangeListener, null, templateAction, docAction);
  }

  /**
   * Swaps a dialog tile's action when its current action class is from the other settings type.
   * Because the checks compare against a fixed set of exact classes, an action outside that set is
   * never replaced. This includes the list actions and any subclass of the listed actions.
   */
  private static void buildDialogAction(DocumentSettingTile tile, ICommonSettingsModel settingsModel,
      ChangeListener<Object> tileValueChangeListener, MediaSizeAdapter mediaSizeAdaptor, TileActionType templateAction,
      TileActionType docAction) {
    // switch between template and doc action
    if (SettingsType.TEMPLATE == settingsModel.getSettingsType()) {
      if (isCurrentActionDocumentSpecific(tile)) {
        // Generate a tile action for template
        createNewAction(tile, settingsModel, tileValueChangeListener, templateAction, mediaSizeAdaptor);
      }
    } else {
      if (isCurrentActionTemplateSpecific(tile)) {
        // Generate a tile action for document
        createNewAction(tile, settingsModel, tileValueChangeListener, docAction, mediaSizeAdaptor);
      }
    }
  }

  /**
   * Builds the replacement action for the same printer as the tile's current action and installs
   * it with the listener moved across. The adaptor is forwarded only when non-null.
   */
  private static void createNewAction(DocumentSettingTile tile, ICommonSettingsModel settingsModel,
      ChangeListener<Object> tileValueChangeListener, TileActionType tileActionType, MediaSizeAdapter mediaSizeAdaptor) {
    DocumentSettingAction newAction;
    if (mediaSizeAdaptor == null) {
      // The printer name is read from the action that is about to be replaced, so it must be read
      // before resetTileAction runs.
      newAction = DocumentTileActionFactory.createTileAction(getPrinterId(tile), tileActionType, settingsModel);
    } else {
      newAction = DocumentTileActionFactory.createTileAction(getPrinterId(tile), tileActionType, settingsModel, mediaSizeAdaptor);
    }
    // Rebuilding the action replaces the tile's current one. Any value held only by the old action
    // is not carried over here.
    resetTileAction(newAction, tile, tileValueChangeListener);
  }

  /**
   * List tiles content depend only on doc.<br>
   * Template specific tiles when working on doc.
   */
  private static boolean isCurrentListContentTemplateSpecific(DocumentSettingTile tile) {
    SettingsType listContentType = ((ListSettingAction) tile.getAction()).getListContentType();
    return (SettingsType.TEMPLATE == listContentType);
  }

  /**
   * List tiles content depend only on doc.<br>
   * Doc specific tiles when working on templates.
   */
  private static boolean isCurrentListContentDocumentSpecific(DocumentSettingTile tile) {
    SettingsType listContentType = ((ListSettingAction) tile.getAction()).getListContentType();
    return (SettingsType.DOCUMENT_SELECTION == listContentType);
  }

  /**
   * Precondition: the tile's action must be a DocumentSettingAction, otherwise the cast throws.
   */
  private static String getPrinterId(DocumentSettingTile tile) {
    DocumentSettingAction currentTileAction = (DocumentSettingAction) tile.getAction();
    return currentTileAction.getPrinterName();
  }

  /**
   * Document tiles action depend only on doc.<br>
   * Doc specific tiles when working on templates.
   */
  private static boolean isCurrentActionDocumentSpecific(DocumentSettingTile currentTile) {
    DocumentSettingAction currentTileAction = (DocumentSettingAction) currentTile.getAction();
    Class<? extends DocumentSettingAction> actionClass = currentTileAction.getClass();
    return DocumentCutSettingAction.class.equals(actionClass) || DocumentIPFCutSettingAction.class.equals(actionClass)
        || DocumentPositionSettingsAction.class.equals(actionClass) || DocumentPositionToggleSettingsAction.class.equals(actionClass)
        || DocumentScaleSettingAction.class.equals(actionClass) || DocumentColorModeSettingAction.class.equals(actionClass)
        || DocumentMirrorSettingAction.class.equals(actionClass) || DocumentStampingSettingAction.class.equals(actionClass);
  }

  /**
   * Document tiles action depend only on doc.<br>
   * Template specific tiles when working on doc.
   */
  private static boolean isCurrentActionTemplateSpecific(DocumentSettingTile currentTile) {
    DocumentSettingAction currentTileAction = (DocumentSettingAction) currentTile.getAction();
    Class<? extends DocumentSettingAction> actionClass = currentTileAction.getClass();
    return TemplateCutSettingAction.class.equals(actionClass) || TemplateIPFCutSettingAction.class.equals(actionClass)
        || TemplatePositionSettingsAction.class.equals(actionClass) || TemplatePositionToggleSettingsAction.class.equals(actionClass)
        || TemplateScaleSettingAction.class.equals(actionClass) || TemplateColorModeSettingAction.class.equals(actionClass)
        || TemplateMirrorSettingAction.class.equals(actionClass) || TemplateStampingSettingAction.class.equals(actionClass);
  }

  /**
   * The order is required. The listener must be removed from the old action's change property
   * while the tile still returns it. After setAction the old action can no longer be reached
   * through the tile, and it would keep notifying the listener. Adding to the new action
   * afterwards keeps exactly one registration.
   */
  private static void resetTileAction(DocumentSettingAction newAction, DocumentSettingTile tile, ChangeListener<Object> tileValueChangeListener) {
    tile.getAction().getChangeProperty().removeListener(tileValueChangeListener);
    tile.setAction(newAction);
    tile.getAction().getChangeProperty().addListener(tileValueChangeListener);
  }
}
