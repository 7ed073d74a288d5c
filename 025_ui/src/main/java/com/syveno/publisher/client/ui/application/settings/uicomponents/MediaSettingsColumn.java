package com.syveno.publisher.client.ui.application.settings.uicomponents;

import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.specification.PrintSpecification;
import com.syveno.publisher.client.data.specification.SpecificationStatus;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.ui.application.SettingsHelper;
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
 * Media Settings Column groups together the media type, the media size and the
 * media source tiles.
 */
public class MediaSettingsColumn extends DocumentSettingTilesComponent {

    /**
     * Used both as the first list position of the media tiles and as the grid column for the media
     * source tile.
     */
    private static final int MEDIA_COLUMN_INDEX = 0;
    private static final String MEDIA_SETTINGS_GROUP_TITLE_TRANSLATION_ID = "settings.label.media";

    private DocumentSettingTile mediaTypeTile;
    private DocumentSettingTile mediaSizeTile;
    private DocumentSettingTile mediaSourceTile;

    /**
     * Constructor
     * 
     * @param printerName name of concerned Printer
     * @param mediaSizeAdaptor adaptor to the media sizes
     * @param changeListener change listener for media setting tiles
     * @param settingsModel model to initialize the tiles with
     */
    public MediaSettingsColumn(String printerName,
                               MediaSizeAdapter mediaSizeAdaptor,
                               ChangeListener<Object> changeListener,
                               ICommonSettingsModel settingsModel) {
        // The superclass constructor calls initUiComponents before this constructor body runs. The
        // tile fields have no initializers, so the tiles assigned during init are kept; adding "=
        // null" to them would wipe those tiles.
        super(printerName, mediaSizeAdaptor, changeListener, settingsModel);
    }

    /**
     * Initialize the title label and the media tiles.
     */
    @Override
    protected void initUiComponents(ICommonSettingsModel settingsModels) {
        // Order matters: the tiles are inserted at list positions 0, 1 and 2, and List.add(index)
        // throws if index exceeds the current size. For example, adding the size tile first would
        // call add(1) on an empty list.
        initSettingGroupTitleLabel(MEDIA_SETTINGS_GROUP_TITLE_TRANSLATION_ID);
        initMediaTypeTile(settingsModels);
        initMediaSizeTile(settingsModels);
        initMediaSourceTile(settingsModels);
    }

    /**
     * Initialize a media type tile with an action
     */
    private void initMediaTypeTile(ICommonSettingsModel settingsModel) {
        DocumentSettingAction action =
            DocumentTileActionFactory.createTileAction(printerName,
                DocumentTileActionFactory.TileActionType.MEDIA_TYPE_TEMPLATE,
                settingsModel);
        mediaTypeTile = new DocumentSettingTile(action);
        mediaTypeTile.getAction().getChangeProperty()
            .addListener(changeListener);
        settingTiles.add(MEDIA_COLUMN_INDEX, mediaTypeTile);
    }

    /**
     * Initialize a media size tile with an action
     * 
     * @param settingsModels the documentModel for this application session
     */
    private void initMediaSizeTile(ICommonSettingsModel settingsModels) {
        DocumentSettingAction action =
            DocumentTileActionFactory.createTileAction(printerName,
                DocumentTileActionFactory.TileActionType.MEDIA_SIZE_TEMPLATE, settingsModels,
                mediaSizeAdaptor);
        mediaSizeTile = new DocumentSettingTile(action);
        mediaSizeTile.getAction().getChangeProperty()
            .addListener(changeListener);
        settingTiles.add(MEDIA_COLUMN_INDEX + 1, mediaSizeTile);
    }

    /**
     * Initialize a media source tile with an action
     * 
     * @param settingsModel the model for this application session
     */
    private void initMediaSourceTile(ICommonSettingsModel settingsModel) {
        // The source tile exists only for a printer connected to a PLC or one that supports media
        // sources. Otherwise the field stays null, and every later use checks for that.
        if(SettingsHelper.isConnectedToPLC(printerName)
            || SettingsHelper.isMediaSourceSupported(printerName)) {
            DocumentSettingAction action =
                DocumentTileActionFactory.createTileAction(printerName,
                    DocumentTileActionFactory.TileActionType.MEDIA_SOURCE_TEMPLATE,
                    settingsModel);
            mediaSourceTile = new DocumentSettingTile(action);
            mediaSourceTile.getAction().getChangeProperty()
                .addListener(changeListener);
            // Position 2 relies on the type and size tiles already sitting at 0 and 1.
            settingTiles.add(MEDIA_COLUMN_INDEX + 2, mediaSourceTile);
        }

    }

    @Override
    public void updateTiles(ICommonSettingsModel settingsModel,
                            boolean selectionChanged) {
        // Stored before the tile updates because the update methods read the field rather than the
        // parameter.
        this.selectionChanged = selectionChanged;
        updateMediaTypeTile(settingsModel);
        updateMediaSizeTile(settingsModel);
        if(mediaSourceTile != null) {
            updateMediaSourceTile(settingsModel);
        }
    }

    /**
     * Update the MEDIA TYPE Tile with the correct action
     * 
     * @param settingsModel the model
     */
    protected void updateMediaTypeTile(ICommonSettingsModel settingsModel) {
        DocumentTileActionHelper.updateMediaTypeTileAction(mediaTypeTile,
            settingsModel, changeListener);

        // The casts depend on the settings type: a TEMPLATE model must be a Template and any other
        // model a DocumentModel, or a ClassCastException is thrown.
        if(ICommonSettingsModel.SettingsType.TEMPLATE == settingsModel.getSettingsType()) {
            mediaTypeTile.loadFromTemplate((Template)settingsModel,
                selectionChanged);
            // Templates never show warnings.
            mediaTypeTile.setWarningsPresent(false);
        } else {
            mediaTypeTile.update((DocumentModel)settingsModel,
                selectionChanged);
            mediaTypeTile
                .setWarningsPresent(hasMediaTypeWarning((DocumentModel)settingsModel));
        }
    }

    /**
     * Update the MEDIA SIZE Tile with the correct action and load the relevant
     * data in the tile
     * 
     * @param settingsModel the model
     */
    protected void updateMediaSizeTile(ICommonSettingsModel settingsModel) {
        DocumentTileActionHelper.updateMediaSizeTileAction(mediaSizeTile,
            settingsModel, changeListener, mediaSizeAdaptor);
        if(ICommonSettingsModel.SettingsType.TEMPLATE == settingsModel.getSettingsType()) {
            mediaSizeTile.loadFromTemplate((Template)settingsModel,
                selectionChanged);
            mediaSizeTile.setWarningsPresent(false);
        } else {
            mediaSizeTile.update((DocumentModel)settingsModel, selectionChanged);
            // A missing media size and an empty media source both count as a media size warning.
            mediaSizeTile.setWarningsPresent(hasMediaSizeWarning((DocumentModel)settingsModel));
        }
    }

    /**
     * Update the MEDIA SOURCE Tile with the correct action and load the
     * relevant data in the tile
     * 
     * @param settingModel the model
     */
    protected void updateMediaSourceTile(ICommonSettingsModel settingModel) {
        DocumentTileActionHelper.updateMediaSourceTileAction(mediaSourceTile,
            settingModel, changeListener);
        if(ICommonSettingsModel.SettingsType.TEMPLATE == settingModel.getSettingsType()) {
            mediaSourceTile.loadFromTemplate((Template)settingModel,
                selectionChanged);
            mediaSourceTile.setWarningsPresent(false);
        } else {
            mediaSourceTile.update((DocumentModel)settingModel, selectionChanged);
            mediaSourceTile.setWarningsPresent(false); // todo what spec status
            // to check?
        }

    }

    @Override
    public void initializeSettingTiles() {
        // The source tile may be absent, so only type and size are always initialized.
        mediaTypeTile.initialize();
        mediaSizeTile.initialize();
        if(null != mediaSourceTile) {
            mediaSourceTile.initialize();
        }
    }

    private boolean hasMediaSizeWarning(DocumentModel documentModel) {
        // Warnings apply only to a single selection; with several or no documents selected this
        // returns false.
        if(SettingsHelper.isSingleSelection(documentModel)) {
            PrintSpecification printSpecification = documentModel
                .getSelectedDocument().getPrintSpecification();
            return printSpecification.getSpecificationStatus()
                .containsStatus(SpecificationStatus.StatusType.WarningMediaSizeNotLoaded)
                || printSpecification.getSpecificationStatus()
                    .containsStatus(SpecificationStatus.StatusType.WarningEmptyMediaSource);
        }
        return false;
    }

    private boolean hasMediaTypeWarning(DocumentModel documentModel) {
        // Same single-selection rule as for the size warning.
        if(SettingsHelper.isSingleSelection(documentModel)) {
            PrintSpecification printSpecification = documentModel
                .getSelectedDocument().getPrintSpecification();
            return printSpecification.getSpecificationStatus()
                .containsStatus(SpecificationStatus.StatusType.WarningMediaTypeNotLoaded);
        }
        return false;
    }

    @Override
    public List<AnchorPane> removeModelSpecificTiles() {
        // Only the source tile depends on the printer; the type and size tiles are kept. The
        // returned roots let the caller take them off the grid. Nulling the field makes
        // updateTiles and initializeSettingTiles skip the tile.
        List<AnchorPane> result = new ArrayList<>();

        if(mediaSourceTile != null) {
            result.add(mediaSourceTile.getTileRoot());
            settingTiles.remove(mediaSourceTile);
            mediaSourceTile = null;
        }
        return result;
    }

    /**
     * Adds the media source tile when the printer is connected to a PLC or
     * supports media sources, and updates the printer name of the media
     * actions.
     */
    @Override
    public void addModelSpecificTiles(ICommonSettingsModel settingsModel,
                                      GridPane settingsTileGrid) {
        // Capabilities are checked again for the current printerName, so setPrinterName must come
        // first. Expects removeModelSpecificTiles to have run; otherwise a second source tile is
        // inserted at list position 2 ahead of the old one. The type and size actions are kept and
        // only repointed to the new printer.
        initMediaSourceTile(settingsModel);
        if(mediaSourceTile != null) {
            settingsTileGrid.add(mediaSourceTile.getTileRoot(),
                MEDIA_COLUMN_INDEX, 3);
        }
        ((DocumentSettingAction)mediaTypeTile.getAction())
            .setPrinterName(printerName);
        ((DocumentSettingAction)mediaSizeTile.getAction())
            .setPrinterName(printerName);
    }
}
