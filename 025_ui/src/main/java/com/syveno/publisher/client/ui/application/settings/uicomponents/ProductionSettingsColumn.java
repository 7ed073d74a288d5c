package com.syveno.publisher.client.ui.application.settings.uicomponents;

import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.setting.definition.DocBox;
import com.syveno.publisher.client.data.settings.Emulation;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.JobSpecModel;
import com.syveno.publisher.client.ui.application.SettingsHelper;
import com.syveno.publisher.client.ui.composition.edition.tiles.ActionSettingTile;
import com.syveno.publisher.client.ui.composition.edition.tiles.BannerSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.CollateSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.DestinationSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.JobActionBarSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.JobSettingTile;
import com.syveno.publisher.client.ui.composition.edition.tiles.PageOrderSettingAction;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.geometry.Insets;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.GridPane;

/**
 * Production Settings groups together the collate, page order, destination and
 * banner tiles
 */
public class ProductionSettingsColumn extends SettingTileComponent {

    /**
     * One margin for the title and every tile: 10 on the left only. Insets takes top, right,
     * bottom, left in that order.
     */
    private static final int LEFT = 10;
    private static final int BOTTOM = 0;
    private static final int RIGHT = 0;
    private static final int TOP = 0;
    private static final String PRODUCTION_SETTINGS_GROUP_TITLE_TRANSLATION_ID =
        "settings.label.production";
    /** Index of the production tile column in the Settings Grid */
    public static final int PRODUCTION_COLUMN_INDEX = 4;

    private JobSettingTile collateTile;
    private JobSettingTile pageOrderTile;
    private ActionSettingTile destinationTile;
    private ActionSettingTile bannerTile;

    /**
     * Compared by reference to detect a new model; starts null, so the first non-null model always
     * counts as new.
     */
    private JobSpecModel lastJobSpecModel = null;

    /**
     * Constructor
     * 
     * @param printerName name of concerned Printer
     * @param changeListener change listener for production settings tiles
     * @param settingsModel the documentModel for this application session
     */
    public ProductionSettingsColumn(String printerName,
                                    ChangeListener<Object> changeListener,
                                    ICommonSettingsModel settingsModel) {
        super(printerName, changeListener, settingsModel);
    }

    /**
     * Initialize the title label and the production tiles
     */
    @Override
    protected void initUiComponents(ICommonSettingsModel settingsModel) {
        initSettingGroupTitleLabel(PRODUCTION_SETTINGS_GROUP_TITLE_TRANSLATION_ID);
        // Only this column's title gets the left margin, which sets it apart from the column
        // before it.
        GridPane.setMargin(title, new Insets(TOP, RIGHT, BOTTOM, LEFT));
        addCollateTile();
        addPageOrderTile();
        // Starts at page order's position. Each optional tile takes the next slot, so destination
        // goes to 2, and banner goes to 3, or to 2 when there is no destination.
        int index = 1;

        if(shouldShowDestinationTile()) {
            index++;
            addDestinationTile(index);
        }

        if(shouldShowBannerTile()) {
            index++;
            addBannerTile(index);
        }
    }

    /**
     * Add a collate tile with the corresponding action
     */
    private void addCollateTile() {
        CollateSettingAction collateAction = new CollateSettingAction();
        collateTile = new JobSettingTile(collateAction);
        // Collate must be added before page order, since add(1, ...) needs at least one element in
        // the list.
        settingTiles.add(0, collateTile);
        GridPane.setMargin(collateTile.getTileRoot(), new Insets(TOP, RIGHT,
            BOTTOM, LEFT));
    }

    /**
     * Add a page order tile with the corresponding action
     */
    private void addPageOrderTile() {
        PageOrderSettingAction pageOrderAction = new PageOrderSettingAction();
        pageOrderTile = new JobSettingTile(pageOrderAction);
        settingTiles.add(1, pageOrderTile);
        GridPane.setMargin(pageOrderTile.getTileRoot(), new Insets(TOP, RIGHT,
            BOTTOM, LEFT));
    }

    /**
     * Initialize destination setting tile
     * 
     * @param index of tile in the list
     */
    private void addDestinationTile(int index) {
        JobActionBarSettingAction destinationAction =
            new DestinationSettingAction(printerName);
        destinationTile = new ActionSettingTile(destinationAction);
        // Only the destination action gets a reference back to its tile; the banner action does
        // not.
        destinationAction.setSettingTile(destinationTile);
        settingTiles.add(index, destinationTile);
        GridPane.setMargin(destinationTile.getTileRoot(), new Insets(TOP,
            RIGHT, BOTTOM, LEFT));
    }

    /**
     * Initialize banner setting tile
     * 
     * @param index of tile in the list
     */
    private void addBannerTile(int index) {
        JobActionBarSettingAction bannerAction =
            new BannerSettingAction(printerName);
        bannerTile = new ActionSettingTile(bannerAction);
        settingTiles.add(index, bannerTile);
        GridPane.setMargin(bannerTile.getTileRoot(), new Insets(TOP, RIGHT,
            BOTTOM, LEFT));
    }

    /**
     * Shown only when a composed job exists and its DocBox lists at least one supported value. No
     * composed job means no tile. Its traits must be DocBoxTraits.
     */
    private boolean shouldShowDestinationTile() {
        boolean isShown = false;

        ComposedJob job =
            PublisherContextManager.getInstance(printerName)
                .getJobCompositionManager().getComposedJob();
        if(job != null) {
            DocBox.Value[] supportedValues =
                job.getJobSpecification().getDocBox()
                    .getSettingTraits().getSupportedValues();

            isShown = supportedValues.length > 0;
        }

        return isShown;
    }

    /**
     * Shown only when the server configuration lists the TIFF emulation.
     */
    private boolean shouldShowBannerTile() {
        boolean isShown = false;

        Emulation[] supportedEmulations =
            PublisherContextManager.getInstance(printerName)
                .getServerConfiguration().getSupportedEmulations();
        for (Emulation e : supportedEmulations) {
            if(e.equals(Emulation.TIFF)) {
                isShown = true;
                break;
            }
        }

        return isShown;
    }

    @Override
    public void updateTiles(ICommonSettingsModel jobSpecModel,
                            boolean selectionChanged) {
        // Stored even for a null model; a null model otherwise leaves the tiles untouched.
        this.selectionChanged = selectionChanged;

        if(jobSpecModel != null) {
            boolean listenersRemoved = false;
            // Any model that is not a JobSpecModel throws a ClassCastException here.
            JobSpecModel currentJobSpecModel =
                (JobSpecModel)jobSpecModel; // TODO resolve casting problem
                                            // (there must be a better solution)
            if(jobSpecModel != lastJobSpecModel) {
                removeJobSpecListeners(lastJobSpecModel);
                lastJobSpecModel = currentJobSpecModel;
                listenersRemoved = true;
            }
            updateCollateTile(currentJobSpecModel);
            updatePageOrderTile(currentJobSpecModel);

            // Visibility is checked again on every update; the update methods also skip a tile
            // that was never created.
            if(shouldShowDestinationTile()) {
                updateDestinationTile(currentJobSpecModel);
            }

            if(shouldShowBannerTile()) {
                updateBannerTile(currentJobSpecModel);
            }
            // Listeners are attached only after the tile updates, so property changes fired during
            // the updates don't reach the destination and banner tiles.
            if(listenersRemoved) {
                addJobSpecListeners(currentJobSpecModel);
            }
        }
    }

    /**
     * Update collate tile with new value thats have already loaded in the
     * action.
     * 
     * @param jobSpecModel JobSpecModel which contains the number of sets
     */
    protected void updateCollateTile(JobSpecModel jobSpecModel) {
        CollateSettingAction collateSettingAction =
            (CollateSettingAction)collateTile.getAction();
        collateSettingAction.setJobSpecModel(jobSpecModel);

        // Collate is disabled with fewer than two sets (for example, one set) or no model. Only
        // the enabled branch copies isCollate into the action and commits it.
        if(jobSpecModel != null && jobSpecModel.getNumberOfSets() < 2) {
            collateTile.disable();
        } else if(jobSpecModel == null) {
            collateTile.disable();
        } else {
            collateTile.enable();
            if(collateTile.getAction() instanceof CollateSettingAction) {
                ((CollateSettingAction)collateTile.getAction())
                    .setCollate(jobSpecModel.isCollate());
            }
            collateSettingAction.commitChanges();
        }
        // Runs on every path, so a disabled tile is still refreshed.
        collateTile.update(null, true);
    }

    /**
     * Update page order tile with new value thats have already loaded in the
     * action.
     * 
     * @param jobSpecModel JobSpecModel which contains the page order
     */
    protected void updatePageOrderTile(JobSpecModel jobSpecModel) {
        PageOrderSettingAction pageOrderSettingAction =
            (PageOrderSettingAction)pageOrderTile.getAction();
        pageOrderSettingAction.setJobSpecModel(jobSpecModel);
        pageOrderTile.update(null, true);
    }

    /**
     * Update destination tile with new value thats have already loaded in the
     * action.
     * 
     * @param jobSpecModel JobSpecModel of the current job
     */
    protected void updateDestinationTile(JobSpecModel jobSpecModel) {
        if(destinationTile != null) {
            DestinationSettingAction destinationSettingAction =
                (DestinationSettingAction)destinationTile.getAction();
            destinationSettingAction.setJobSpecModel(jobSpecModel);
            destinationSettingAction.updateTile(true);
        }
    }

    /**
     * Update banner tile with new value thats have already loaded in the
     * action.
     * 
     * @param jobSpecModel JobSpecModel of the current job
     */
    protected void updateBannerTile(JobSpecModel jobSpecModel) {
        if(bannerTile != null) {
            BannerSettingAction bannerSettingAction =
                (BannerSettingAction)bannerTile.getAction();
            bannerSettingAction.setJobSpecModel(jobSpecModel);
            bannerSettingAction.updateTile(true);

        }
    }

    /**
     * Registers the destination and banner tiles as listeners of the model
     */
    private void addJobSpecListeners(JobSpecModel jobSpecModel) {
        if(jobSpecModel != null) {
            // A tile is registered only if its show condition holds now and the tile exists.
            // Removal checks the same two conditions.
            if(shouldShowDestinationTile() && destinationTile != null) {
                jobSpecModel.addPropertyChangeListener(destinationTile);
            }
            if(shouldShowBannerTile() && bannerTile != null) {
                jobSpecModel.addPropertyChangeListener(bannerTile);
            }
        }

    }

    /**
     * Unregisters the destination and banner tiles as listeners of the model
     */
    private void removeJobSpecListeners(JobSpecModel jobSpecModel) {
        if(jobSpecModel != null) {
            if(shouldShowDestinationTile() && destinationTile != null) {
                jobSpecModel.removePropertyChangeListener(destinationTile);
            }
            if(shouldShowBannerTile() && bannerTile != null) {
                jobSpecModel.removePropertyChangeListener(bannerTile);
            }
        }

    }

    @Override
    public void initializeSettingTiles() {
        // Only collate and page order are initialized; destination and banner are not.
        collateTile.initialize();
        pageOrderTile.initialize();
    }

    @Override
    public List<AnchorPane> removeModelSpecificTiles() {
        // Destination and banner depend on the printer; their roots are returned so the caller can
        // take them off the grid.
        List<AnchorPane> result = new ArrayList<>();
        if(destinationTile != null) {
            result.add(destinationTile.getTileRoot());
            settingTiles.remove(destinationTile);

            destinationTile = null;
        }

        if(bannerTile != null) {
            result.add(bannerTile.getTileRoot());
            settingTiles.remove(bannerTile);
            bannerTile = null;
        }

        return result;
    }

    @Override
    public void addModelSpecificTiles(ICommonSettingsModel settingModel,
                                      GridPane settingsTileGrid) {
        // Expects removeModelSpecificTiles to have run first. List positions start at 1, as in
        // initUiComponents.
        int index = 1;
        if(shouldShowDestinationTile()) {
            index++;
            addDestinationTile(index);
        }
        if(shouldShowBannerTile()) {
            index++;
            addBannerTile(index);
        }
        // Add New Tiles into the GUI
        int productionColIndex =
            SettingsHelper.isFinishingColumnAvailable() ? PRODUCTION_COLUMN_INDEX : 3;
        // Grid column 4 when the finishing column exists, else 3. Destination always goes to row 3
        // and banner to row 4, even when destination is absent.
        if(destinationTile != null) {
            settingsTileGrid.add(destinationTile.getTileRoot(),
                productionColIndex, 3);
        }

        if(bannerTile != null) {
            settingsTileGrid.add(bannerTile.getTileRoot(), productionColIndex,
                4);
        }

    }
}
