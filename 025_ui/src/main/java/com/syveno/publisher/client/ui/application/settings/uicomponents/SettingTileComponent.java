package com.syveno.publisher.client.ui.application.settings.uicomponents;

import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.ui.composition.edition.tiles.Tile;
import com.syveno.publisher.client.ui.composition.edition.tiles.mediasize.MediaSizeAdapter;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.GridPane;

/**
 * Common functionality needed to create and update Setting Tiles and the Get
 * and Set methods
 * </p>
 * The returned order of the list shows the general order of the tiles in the
 * GUI.
 */
public abstract class SettingTileComponent {

    private static final String TITLE_STYLE_CLASS = "settingsGroupTitle";

    /** The name of the printer associated with the component */
    protected String printerName;
    /** MediaSizeAdaptor needed to init media size tile */
    protected MediaSizeAdapter mediaSizeAdaptor;
    /** Change listener for component settings tiles */
    protected final ChangeListener<Object> changeListener;
    /**
     * Set by updateTiles before the subclass update helpers read it.
     */
    protected boolean selectionChanged;

    /** Labels */
    protected Label title; // group title
    // TILES
    /** Sorted List of all setting tiles */
    protected List<Tile> settingTiles = new ArrayList<>();

    /**
     * Constructor of the setting tile component
     * 
     * @param printerName name of concerned Printer
     * @param changeListener change listener for component settings tiles
     * @param settingsModel the model for this application session
     */
    protected SettingTileComponent(String printerName,
                                   ChangeListener<Object> changeListener,
                                   ICommonSettingsModel settingsModel) {
        // Fields are assigned before initUiComponents because subclasses read them during init.
        // Init runs before subclass field initializers, so a subclass field with an initializer is
        // reset after init.
        this.printerName = printerName;
        this.changeListener = changeListener;
        settingTiles.clear();
        initUiComponents(settingsModel);
    }

    /**
     * Constructor of the setting tile component
     * 
     * @param printerName name of concerned Printer
     * @param mediaSizeAdaptor adaptor to the media sizes
     * @param changeListener change listener for component settings tiles
     * @param settingsModel the model for this application session
     */
    protected SettingTileComponent(String printerName,
                                   MediaSizeAdapter mediaSizeAdaptor,
                                   ChangeListener<Object> changeListener,
                                   ICommonSettingsModel settingsModel) {
        // Only this constructor sets mediaSizeAdaptor; with the other one it stays null.
        this.printerName = printerName;
        this.mediaSizeAdaptor = mediaSizeAdaptor;
        this.changeListener = changeListener;
        settingTiles.clear();
        initUiComponents(settingsModel);
    }

    /**
     * Initializes a Label with translation and a style class
     * 
     * @param translationId ID of the translation text
     */
    protected void initSettingGroupTitleLabel(String translationId) {
        // Each call replaces the title label rather than updating the existing one.
        title = new Label(getTranslatedText(translationId));
        title.getStyleClass().add(TITLE_STYLE_CLASS);
    }

    /**
     * Returns the translated text with given translation id
     * 
     * @param translationId ID of the translation text
     * @return text which has been translated to targeted locale
     */
    private String getTranslatedText(String translationId) {
        return TranslationUtilities.getString(translationId);
    }

    /** @return the group title label */
    public Label getSettingGroupTitleLabel() {
        return title;
    }

    /** @return List of all tiles */
    public List<Tile> getSettingTiles() {
        // Returns the live list, so changes made by callers affect this component.
        return settingTiles;
    }

    /**
     * Resets highlights for all setting tiles
     */
    public void resetHighlight() {
        // Only tiles currently in the list are reset; removed model-specific tiles are not.
        for(Tile tile : settingTiles) {
            tile.cancelHighlight();
        }
    }

    /**
     * Disables all setting tiles
     */
    public void disableSettingTiles() {
        for(Tile tile : settingTiles) {
            tile.disable();
        }
    }

    /**
     * Sets the name of the printer managed by the component
     * 
     * @param printerName PrinterName to set
     */
    public void setPrinterName(String printerName) {
        // Only stores the name; tiles and actions already created are not touched here.
        this.printerName = printerName;
    }

    /**
     * Initialize the lists of setting tiles for this component
     * 
     * @param settingsModel the model for this application session
     */
    protected abstract void initUiComponents(ICommonSettingsModel settingsModel);

    /**
     * Initialize the setting tiles for given model
     */
    public abstract void initializeSettingTiles();

    /**
     * Update the setting tiles
     * 
     * @param settingsModel the model for this application session
     * @param selectionHasChanged if only selection changed since last update
     */
    public abstract void updateTiles(ICommonSettingsModel settingsModel,
                                     boolean selectionHasChanged);

    /**
     * Clear tiles which are considered as model specific, depending on given
     * printer's capabilities
     */
    public abstract List<AnchorPane> removeModelSpecificTiles();

    /**
     * Add the model specific tiles depending on the given client's capabilities
     * 
     * @param settingModel the model for this application session
     * @param settingsTileGrid the grid where the tiles will be added
     */
    public abstract void addModelSpecificTiles(ICommonSettingsModel settingModel,
                                               GridPane settingsTileGrid);
}
