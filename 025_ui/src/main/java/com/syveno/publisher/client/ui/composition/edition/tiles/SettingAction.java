package com.syveno.publisher.client.ui.composition.edition.tiles;

import javafx.beans.property.ObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.layout.Region;

/**
 * Interface that defines the actions desired for a setting tile:
 * - what happens when the tile is clicked
 * - how the caption of the tile is obtained
 * - what the tile's dialog looks like
 *
 */
public interface SettingAction {

    /**
     * Runs the action for this tile on click
     * @param settingTile The tile on which the action is run.
     */
    public void runActionOnTileClick(SettingTile settingTile);


    /**
     * The caption of this setting tile.
     * @return A string property
     */
    public ObservableValue<? extends String> getCaptionProperty();


    /**
     * The property indicator that something has changed
     * @return property indicator
     */
    public ObjectProperty<SettingAction> getChangeProperty();


    /**
     * Title of the setting tile
     * @return the title
     */
    public String getTileTitle();


    /**
     * Caption of the setting tile
     * @return the caption
     */
    public String getTileCaption();


    /**
     * Sets the caption of a tile action
     * @param caption
     */
    public void setTileCaption(String caption);


    /**
     * Gets the content of the dialog for this tile.
     * @return The content to display in the window.
     */
    public Region getDialogContent();


    /**
     * Gets the dialog title that will in the titlebar
     * @return The title of the dialog
     */
    public String getDialogTitle();


    /**
     * Gets the ID of a tile action
     * @return id
     */
    public String getTileId();


    /**
     * Commits the changes made to the setting
     */
    public void commitChanges();


    /**
     * Called when the changes made should be forgotten
     */
    public void cancelChanges();


    /**
     * Gets the name of the icon associated with the setting.
     * @return The icon name
     */
    public String getIconName();


    /**
     * Checks before opening, if opening is allowed for this tile
     * @return true if opening allowed
     */
    public boolean checkBeforeOpen();


    /**
     * Checks if this tile action can be run.
     * @return true if allowed
     */
    public boolean canRunAction();

    /**
     * Sets the tile this action belongs to
     * @param tile the tile
     */
    public void setSettingTile(Tile tile);

}
