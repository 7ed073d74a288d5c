/*
 * Drives the page order tile, which switches between front-to-back and back-to-front order on each
 * click. The frontToBack flag mirrors the job spec model's ReverseOrder value: a click flips it,
 * commitChanges writes it into the model, and updateTile reads it back and refreshes the caption
 * property and, on the JavaFX thread, the tile's representation string. Without a model, the flag
 * alone decides caption and icon.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles;

import com.syveno.publisher.client.data.setting.definition.ReverseOrder;
import com.syveno.publisher.client.ui.application.JobSpecModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;

/**
 * Class that takes action on the Page Order tile.
 * 
 */
public class PageOrderSettingAction extends JobSettingAction {

    /**
     * Translation keys for the title and the two captions.
     */
    private static final String PAGE_ORDER_KEY = "settings.production.pageOrder";
    private static final String BACK_TO_FRONT_KEY = "settings.production.pageOrder.backToFront";
    private static final String FRONT_TO_BACK_KEY = "settings.production.pageOrder.frontToBack";
    /**
     * Icon names returned by getIconName for each order.
     */
    private static final String DEFAULT_ICON_KEY = "page.order.default";
    private static final String REVERSE_ICON_KEY = "page.order.reverse";

    private static final String PAGE_ORDER_TILE_ID = "pageOrderTileId";

    private final SimpleStringProperty captionLabel = new SimpleStringProperty();
    private SettingTile settingTile;
    /**
     * True means ReverseOrder None; starts true and is set back to true by resetTileValues.
     */
    private boolean frontToBack = true;
    private JobSpecModel jobSpecModel;

    public PageOrderSettingAction() {
        // With no model or tile yet, this only sets the caption from the default front-to-back
        // flag.
        updateTile(false);
    }

    @Override
    public void runActionOnTileClick(SettingTile settingTile) {
        // The tile is stored even when disabled, so later updateTile calls can refresh it.
        this.settingTile = settingTile;
        if (settingTile.isDisabled()) {
            return;
        }
        // The flip must be committed before updateTile, because updateTile overwrites the flag
        // from the model and would otherwise undo the click.
        frontToBack = !frontToBack;
        commitChanges();
        updateTile(false);
    }

    @Override
    public ObservableValue<? extends String> getCaptionProperty() {
        return captionLabel;
    }

    @Override
    public String getTileTitle() {
        return TranslationUtilities.getString(PAGE_ORDER_KEY);
    }

    @Override
    public String getTileCaption() {
        return captionLabel.getValue();
    }

    @Override
    public void setTileCaption(String value) {
        captionLabel.set(value);
    }

    @Override
    public void commitChanges() {

        if (jobSpecModel != null) {
            ReverseOrder oldReverseOrder = jobSpecModel.getReverseOrder();

            // A new ReverseOrder is derived from the old one with None for front-to-back and
            // Reverse otherwise; with no model nothing is written.
            jobSpecModel.setReverseOrder(frontToBack ? oldReverseOrder.createNewValue(ReverseOrder.Value.None) : oldReverseOrder
                    .createNewValue(ReverseOrder.Value.Reverse));
        }
    }

    @Override
    public void cancelChanges() {
    }

    @Override
    public String getIconName() {
        return frontToBack ? DEFAULT_ICON_KEY : REVERSE_ICON_KEY;
    }

    @Override
    public void setJobSpecModel(JobSpecModel jobSpecModel) {
        this.jobSpecModel = jobSpecModel;
    }

    public void resetTileValues() {
        // Only the local flag is reset; when a model is set, the following updateTile replaces it
        // with the model's value.
        frontToBack = true;
    }

    @Override
    public void initialize() {
        resetTileValues();
        updateTile(false);
    }

    @Override
    public void updateTile(boolean selectionChanged) {

        if (jobSpecModel != null) {
            // Any value other than None counts as back-to-front.
            frontToBack = (jobSpecModel.getReverseOrder().getValue() == ReverseOrder.Value.None);
        }
        final String value = frontToBack ? TranslationUtilities.getString(FRONT_TO_BACK_KEY)
                : TranslationUtilities.getString(BACK_TO_FRONT_KEY);
        setTileCaption(value);
        // Tile updates are queued on the JavaFX thread; the caption property above is set
        // immediately.
        Platform.runLater(() -> {
            if (settingTile != null && settingTile.representaionString != null) {
                // Highlighting is allowed only for updates not caused by a selection change and
                // when the tile already shows text, so the first fill from an empty string sets it
                // to false.
                settingTile.highlightAllowed = !selectionChanged && !settingTile.representaionString.get().isEmpty();
                settingTile.representaionString.set(value);
            }
        });

    }

    @Override
    public ObjectProperty<SettingAction> getChangeProperty() {
        // Returns null; this action has no change property.
        return null;
    }

    @Override
    public boolean checkBeforeOpen() {
        return true;
    }

    @Override
    public boolean canRunAction() {
        return true;
    }

    @Override
    public void setSettingTile(Tile settingTile) {
        // A Tile that is not a SettingTile throws ClassCastException here.
        this.settingTile = (SettingTile) settingTile;
    }

    @Override
    public String getTileId() {
        return PAGE_ORDER_TILE_ID;
    }
}
