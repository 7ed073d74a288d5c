/*
 * Builds and maintains a grid of printer setting tiles in up to four columns: media, layout, image
 * and, when SettingsHelper reports it available, finishing. Each column object supplies a title
 * label and a tile list, and the controller places them in settingsTileGrid at fixed grid columns
 * 0 to 3, with the title in row 0. All columns share tileChangeListener, which records the chosen
 * action in latestAction and schedules the subclass's checkContradictions; undoChange later
 * reverts that action. When the printer changes, resetSpecificTiles swaps the printer-specific
 * tiles in the order remove, rename printer, add, resize. Subclasses supply the visible column
 * count and the contradiction check.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.contradiction.TileContradictionModel;
import com.syveno.publisher.client.ui.application.settings.ISettingTiles;
import com.syveno.publisher.client.ui.application.settings.contradiction.IErrorHandling;
import com.syveno.publisher.client.ui.application.settings.contradiction.SettingsContradictionHelper;
import com.syveno.publisher.client.ui.application.settings.contradiction.TemplateSettingsContradictionHelper;
import com.syveno.publisher.client.ui.application.settings.uicomponents.FinishingSettingsColumn;
import com.syveno.publisher.client.ui.application.settings.uicomponents.ImageSettingsColumn;
import com.syveno.publisher.client.ui.application.settings.uicomponents.LayoutSettingsColumn;
import com.syveno.publisher.client.ui.application.settings.uicomponents.MediaSettingsColumn;
import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentSettingTile;
import com.syveno.publisher.client.ui.composition.edition.tiles.ListSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.Tile;
import com.syveno.publisher.client.ui.composition.edition.tiles.mediasize.MediaSizeAdapter;
import com.syveno.publisher.client.ui.generic.OpsController;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;

/**
 * Controller class for the document-settings section of the application. It contains the main settings (printer
 * specific), divided into four columns: Media, Layout, Image, Finishing. Each of those columns contains setting tiles
 * for setting those document-related parameters which can be set.
 */
public abstract class SettingsTileController implements OpsController, ISettingTiles {
    /**
     * Sizing constants for setTileGridMaxWidth, plus ONE_100 as the total percentage that
     * setGridColumnConstraints splits across the visible columns.
     */
    private static final double PADDING = 44.0;
    private static final double MAX_TILE_WIDTH = 240.0;
    private static final double H_TILE_GAP = 8.0;
    private static final double ONE_100 = 100.0;
    protected String printerName;
    protected MediaSizeAdapter mediaSizeAdapter;
    @FXML
    protected GridPane settingsGroupTitleGrid;
    @FXML
    protected GridPane settingsTileGrid;
    protected MediaSettingsColumn mediaSettingsColumn;
    protected List<Tile> mediaSettingTiles;
    protected LayoutSettingsColumn layoutSettingsColumn;
    protected List<Tile> layoutSettingTiles;
    protected ImageSettingsColumn imageSettingsColumn;
    protected List<Tile> imageSettingTiles;
    protected FinishingSettingsColumn finishingSettingsColumn;
    protected List<Tile> finishingSettingTiles;
    /**
     * Last action reported by a tile; undoChange reverts it, and it is overwritten by the listener
     * and by both setLatestAction overloads.
     */
    protected DocumentSettingAction latestAction;
    protected SettingsContradictionHelper contradictionHelper;
    protected IErrorHandling errorHandler;

    protected TileContradictionModel tileContradictionModel;

    protected SettingsTileController(final String printerId) {
        this.printerName = printerId;
    }

    /**
     * Columns must be created before updateTiles runs, because the update methods call straight
     * into the column objects. The finishing column is built only when it is available, which is
     * why its update and other calls check for null.
     */
    protected void initialize(final ICommonSettingsModel settingsModel) {
        initMediaColumn(settingsModel);
        initLayoutColumn(settingsModel);
        initImageColumn(settingsModel);
        if (SettingsHelper.isFinishingColumnAvailable()) {
            initFinishingColumn(settingsModel);
        }
        setGridColumnConstraints();

        // false marks this as the first fill rather than a selection change, so the finishing
        // contradiction check in updateFinishingColumnTiles is skipped here.
        updateTiles(settingsModel, false);
    }

    protected void initTemplateSettingsContradictionHelper(final Template template) {
        contradictionHelper = new TemplateSettingsContradictionHelper(template, tileContradictionModel, this);
    }

    /**
     * Instance field initializers run before the constructor body, so this listener exists by the
     * time initialize hands it to the column constructors.
     */
    protected final ChangeListener<Object> tileChangeListener = new ChangeListener<Object>() {

        /**
         * Remembers the action of the changed tile and checks for contradictions later on the FX thread.
         */
        @Override
        public void changed(final ObservableValue<? extends Object> observable,
                final Object oldValue, final Object newValue) {
            // A null new value carries no action, so it neither replaces latestAction nor triggers
            // a check; any other value must be a DocumentSettingAction or the cast throws.
            if (newValue == null) {
                return;
            }

            latestAction = (DocumentSettingAction) newValue;
            Platform.runLater(() -> checkContradictions());
        }

    };

    protected void initMediaColumn(final ICommonSettingsModel settingsModel) {
        mediaSettingsColumn = new MediaSettingsColumn(printerName, mediaSizeAdapter, tileChangeListener, settingsModel);
        mediaSettingTiles = mediaSettingsColumn.getSettingTiles();
        populateSettingColumns(mediaSettingsColumn.getSettingGroupTitleLabel(), mediaSettingTiles, 0);
    }

    protected void initLayoutColumn(final ICommonSettingsModel settingsModel) {
        layoutSettingsColumn = new LayoutSettingsColumn(printerName, mediaSizeAdapter, tileChangeListener,
                settingsModel);
        layoutSettingTiles = layoutSettingsColumn.getSettingTiles();
        populateSettingColumns(layoutSettingsColumn.getSettingGroupTitleLabel(), layoutSettingTiles, 1);
    }

    protected void initImageColumn(final ICommonSettingsModel settingsModel) {
        imageSettingsColumn = new ImageSettingsColumn(printerName, tileChangeListener, settingsModel);
        imageSettingTiles = imageSettingsColumn.getSettingTiles();
        populateSettingColumns(imageSettingsColumn.getSettingGroupTitleLabel(), imageSettingTiles, 2);
    }

    protected void initFinishingColumn(final ICommonSettingsModel settingsModel) {
        finishingSettingsColumn = new FinishingSettingsColumn(printerName, tileChangeListener, settingsModel);
        finishingSettingTiles = finishingSettingsColumn.getSettingTiles();
        populateSettingColumns(finishingSettingsColumn.getSettingGroupTitleLabel(), finishingSettingTiles, 3);
    }

    /**
     * The title goes in row 0 and the tiles follow in list order from row 1, so three tiles land
     * in rows 1, 2 and 3 of the given grid column.
     */
    protected void populateSettingColumns(final Label title, final List<Tile> settingTiles, final int columnIndex) {
        settingsTileGrid.add(title, columnIndex, 0);
        int rowCount = 1;
        for (final Tile settingTile : settingTiles) {
            settingsTileGrid.add(settingTile.getTileRoot(), columnIndex, rowCount);
            rowCount++;
        }
    }

    /**
     * Media, layout and image columns are always updated; finishing is updated only when it is
     * both available and created.
     */
    public void updateTiles(final ICommonSettingsModel settingsModel, final boolean selectionChanged) {
        //Media column
        updateMediaColumnTiles(settingsModel, selectionChanged);
        //Layout column
        updateLayoutColumnTiles(settingsModel, selectionChanged);
        //Image column
        updateImageColumnTiles(settingsModel, selectionChanged);
        //Finishing column
        if (SettingsHelper.isFinishingColumnAvailable() && finishingSettingsColumn != null) {
            updateFinishingColumnTiles(settingsModel, selectionChanged);
        }
    }

    protected void updateMediaColumnTiles(final ICommonSettingsModel settingsModel, final boolean selectionChanged) {
        mediaSettingsColumn.updateTiles(settingsModel, selectionChanged);
    }

    protected void updateLayoutColumnTiles(final ICommonSettingsModel settingsModel, final boolean selectionChanged) {
        layoutSettingsColumn.updateTiles(settingsModel, selectionChanged);
    }

    protected void updateImageColumnTiles(final ICommonSettingsModel settingsModel, final boolean selectionChanged) {
        imageSettingsColumn.updateTiles(settingsModel, selectionChanged);
    }

    /**
     * Unlike the other column updates, this one also runs checkContradictions right away, though
     * only on a selection change and only when the active printer's context is not an IPF
     * connection.
     */
    private void updateFinishingColumnTiles(final ICommonSettingsModel settingsModel, final boolean selectionChanged) {
        finishingSettingsColumn.updateTiles(settingsModel, selectionChanged);

        // The printer is read from the job composition model's active printer rather than from the
        // controller's own printerName field.
        String printerName = SettingsEditorContext.getInstance().getJobCompositionModel().getActivePrinter();
        final boolean isConnectedToIpf = PublisherContextManager.getInstance(printerName).isConnectedToIPFPrinter();
        //check finishing contradictions after the selection changed
        if (selectionChanged && !isConnectedToIpf) {
            checkContradictions();
        }
    }

    public void setLatestAction(final ListSettingAction listSettingAction) {
        latestAction = listSettingAction;
    }

    /**
     * Media tile getters.
     */
    @Override
    public DocumentSettingTile getMediaTypeTile() {
        // The getters depend on each column's tile order: media type at index 0, media size at 1
        // and media source at 2.
        return mediaSettingTiles == null || mediaSettingTiles.size() == 0 ? null : (DocumentSettingTile) mediaSettingTiles
                .get(0);
    }

    @Override
    public DocumentSettingTile getMediaSizeTile() {
        return mediaSettingTiles == null || mediaSettingTiles.size() == 0 ? null : (DocumentSettingTile) mediaSettingTiles
                .get(1);
    }

    @Override
    public DocumentSettingTile getMediaSourceTile() {
        // The media source tile exists only when the media column has at least three tiles.
        return mediaSettingTiles.size() < 3 ? null : (DocumentSettingTile) mediaSettingTiles.get(2);
    }

    /**
     * Layout tile getters.
     */
    @Override
    public DocumentSettingTile getRotationTile() {
        // Rotation is the second layout tile; quality and print target are the first and second
        // image tiles.
        return (DocumentSettingTile) layoutSettingTiles.get(1);
    }

    /**
     * Image tile getters.
     */

    @Override
    public DocumentSettingTile getQualityTile() {
        return (DocumentSettingTile) imageSettingTiles.get(0);
    }

    @Override
    public DocumentSettingTile getPrintTargetTile() {
        return (DocumentSettingTile) imageSettingTiles.get(1);
    }

    /**
     * Finishing tile getters.
     */
    @Override
    public DocumentSettingTile getDeliveryTile() {
        // Returns null when the finishing column was never built or was dropped, since
        // finishingSettingTiles is then null.
        return finishingSettingTiles == null || finishingSettingTiles.size() == 0 ? null
                : (DocumentSettingTile) finishingSettingTiles.get(0);
    }

    public void disableTiles() {
        mediaSettingsColumn.disableSettingTiles();
        layoutSettingsColumn.disableSettingTiles();
        imageSettingsColumn.disableSettingTiles();
        if (finishingSettingsColumn != null) {
            finishingSettingsColumn.disableSettingTiles();
        }
    }

    /**
     * Clears both the nodes and the column constraints so the grid can be filled again from
     * scratch.
     */
    protected void resetGridPane(final GridPane grid) {
        grid.getChildren().clear();
        grid.getColumnConstraints().clear();
    }

    /**
     * Null lists are skipped, which covers finishingSettingTiles when there is no finishing
     * column.
     */
    @SafeVarargs
    protected final void resetTileColumns(final List<Tile>... columns) {
        for (final List<Tile> column : columns) {
            if (column != null) {
                column.clear();
            }
        }
    }

    @Override
    public void initDefaultValues() {
        initializeDocumentSettingsTiles();
    }

    public DocumentSettingAction getLatestAction() {
        return latestAction;
    }

    public void setLatestAction(final DocumentSettingAction action) {
        latestAction = action;
    }

    public String getPrinterName() {
        return printerName;
    }

    /**
     * Subclass hook that the listener schedules, and that updateFinishingColumnTiles calls
     * directly after a selection change.
     */
    public abstract void checkContradictions();

    /**
     * Requires that some action has been recorded in latestAction first.
     */
    @Override
    public void undoChange() {
        latestAction.undoAction();
    }

    public void fixContradiction() {
    }

    private void initializeDocumentSettingsTiles() {
        mediaSettingsColumn.initializeSettingTiles();
        layoutSettingsColumn.initializeSettingTiles();
        imageSettingsColumn.initializeSettingTiles();

        if (finishingSettingsColumn != null) {
            finishingSettingsColumn.initializeSettingTiles();
        }
    }

    public void resetTilesStyle() {
        mediaSettingsColumn.resetHighlight();
        layoutSettingsColumn.resetHighlight();
        imageSettingsColumn.resetHighlight();
        if (finishingSettingsColumn != null) {
            finishingSettingsColumn.resetHighlight();
        }
    }

    /**
     * Each visible column gets an equal share, so 4 columns get 25 percent each and 3 get about
     * 33.3 percent. With zero columns no constraint is added. Callers clear existing constraints
     * first, or duplicates pile up.
     */
    protected void setGridColumnConstraints() {
        final int numberOfColumns = getNumberOfVisibleColumns();

        final double columnWidthRatio = ONE_100 / numberOfColumns;
        for (int i = 0; i < numberOfColumns; i++) {
            final ColumnConstraints columnConstraint = new ColumnConstraints();
            columnConstraint.setPercentWidth(columnWidthRatio);
            settingsTileGrid.getColumnConstraints().add(columnConstraint);
        }
    }

    protected abstract int getNumberOfVisibleColumns();

    protected abstract void loadContentFromExternalResource(ICommonSettingsModel settingsModel);

    protected void setTileGridMaxWidth() {
        final int visibleColumnsNr = getNumberOfVisibleColumns();
        // Width is padding plus one maximum tile width per column plus one gap between neighbours:
        // for 4 columns, 44 + 240 × 4 + 8 × 3 = 1028.
        settingsTileGrid.setMaxWidth(PADDING + MAX_TILE_WIDTH * visibleColumnsNr + H_TILE_GAP
                * (visibleColumnsNr - 1));
    }

    /**
     * In case the printer ID changes, reflect the changes into the setting columns.
     */
    protected void setColumnsPrinterId() {
        mediaSettingsColumn.setPrinterName(printerName);
        layoutSettingsColumn.setPrinterName(printerName);
        imageSettingsColumn.setPrinterName(printerName);
        if (finishingSettingsColumn != null) {
            finishingSettingsColumn.setPrinterName(printerName);
        }
    }

    /**
     * Specific methods from children.
     */
    protected void resetSpecificTiles(final Template template) {
        // Tiles must be removed before the printer name changes and added only after it, so each
        // column adds tiles for the new printer. The template is passed on as the settings model.
        deleteSpecificTiles();
        //Set new Printer Id
        setColumnsPrinterId();
        //Add new specific tiles
        addSpecificTiles(template);
        //Reset tile grid dimensions
        setTileGridMaxWidth();
    }

    /**
     * Removes the whole finishing column from the grid when it exists but is no longer available,
     * then drops its references so later code sees it as absent.
     */
    protected void deleteSpecificTiles() {
        final List<AnchorPane> tilesToDelete = getTilesToDelete();
        if (finishingSettingsColumn != null && !SettingsHelper.isFinishingColumnAvailable()) {
            settingsTileGrid.getChildren().remove(finishingSettingsColumn.getSettingGroupTitleLabel());
            for (final Tile settingTile : finishingSettingTiles) {
                settingsTileGrid.getChildren().remove(settingTile.getTileRoot());
            }
            finishingSettingsColumn = null;
            finishingSettingTiles = null;
        }
        // Clearing the constraints here lets addSpecificTiles rebuild them without stacking a
        // second set.
        settingsTileGrid.getChildren().removeAll(tilesToDelete);

        //reset column constraints
        settingsTileGrid.getColumnConstraints().clear();
    }

    /**
     * Each column detaches its printer-specific tiles and returns their root panes, which are
     * removed from the grid afterwards.
     */
    protected List<AnchorPane> getTilesToDelete() {
        final List<AnchorPane> tilesToDelete = new ArrayList<>();
        tilesToDelete.addAll(mediaSettingsColumn.removeModelSpecificTiles());
        tilesToDelete.addAll(layoutSettingsColumn.removeModelSpecificTiles());
        tilesToDelete.addAll(imageSettingsColumn.removeModelSpecificTiles());
        if (finishingSettingsColumn != null) {
            tilesToDelete.addAll(finishingSettingsColumn.removeModelSpecificTiles());
        }
        return tilesToDelete;
    }

    /**
     * Each column adds its specific tiles straight into settingsTileGrid.
     */
    protected void addSpecificTiles(final ICommonSettingsModel settingsModel) {
        mediaSettingsColumn.addModelSpecificTiles(settingsModel, settingsTileGrid);
        layoutSettingsColumn.addModelSpecificTiles(settingsModel, settingsTileGrid);
        imageSettingsColumn.addModelSpecificTiles(settingsModel, settingsTileGrid);

        if (finishingSettingsColumn != null) {
            finishingSettingsColumn.addModelSpecificTiles(settingsModel, settingsTileGrid);
            finishingSettingTiles = finishingSettingsColumn.getSettingTiles();
        }
        // May create the finishing column when it has just become available; this happens before
        // setGridColumnConstraints so the new column is counted.
        updateLastColumn(settingsModel);

        // getting again the setting tiles for default setting initialization
        mediaSettingTiles = mediaSettingsColumn.getSettingTiles();
        layoutSettingTiles = layoutSettingsColumn.getSettingTiles();
        imageSettingTiles = imageSettingsColumn.getSettingTiles();

        setGridColumnConstraints();
    }

    /**
     * Only builds the finishing column when none exists yet, so it is never added twice.
     */
    protected void updateLastColumn(final ICommonSettingsModel settingsModel) {
        if (finishingSettingsColumn == null && SettingsHelper.isFinishingColumnAvailable()) {
            initFinishingColumn(settingsModel);
        }
    }
}
